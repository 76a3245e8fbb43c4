package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A ViewHolder used to cut down on redundancy in looking up views.
 * Used by the ExploreGridAdapter.
 *
 */
final class IconLabelHolder {

	private ExploreGridAdapter adapter;

	IconLabelHolder(ExploreGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Looked up once per inflated cell so later binds skip findViewById.
	 */
	public TextView label;
	public ImageView icon;
}
