package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a label and an icon view. Used by DeliverGoodsAdapter.
 */
final class LabelIconHolder {

	private DeliverGoodsAdapter adapter;

	LabelIconHolder(DeliverGoodsAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Both views are cached so binds skip repeated findViewById calls.
	 */
	public TextView label;
	public ImageView icon;
}
