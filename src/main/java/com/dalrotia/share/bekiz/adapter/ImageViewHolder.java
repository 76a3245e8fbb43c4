package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;

/**
 * Used by PromotionalGridAdapter to avoid looking up
 * views repeatedly.
 *
 */
final class ImageViewHolder {

	private PromotionalGridAdapter adapter;

	ImageViewHolder(PromotionalGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Caches the cell's only view so binds skip repeated lookups.
	 */
	public ImageView icon;
}
