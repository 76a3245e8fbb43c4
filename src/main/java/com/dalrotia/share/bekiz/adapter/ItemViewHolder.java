package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * For use in PrivateMsgAdapter. This cuts
 * down on redundancy and lookup time.
 *
 */
final class ItemViewHolder {

	private PrivateMsgAdapter adapter;

	ItemViewHolder(PrivateMsgAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Package-private fields, so only classes in this package fill or read them.
	 */
	TextView titleView;
	TextView messageView;
	TextView dateView;
	LinearLayout layout;
	ImageView icon;
}
