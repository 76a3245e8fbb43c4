/*
 * Opens the account screen from the more page after sending statistics event 8026.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * MoreAccountClickListener.java
 */
final class MoreAccountClickListener implements View.OnClickListener {

	/** The activity. */
	private MoreActivity activity;

	/**
	 * Instantiates a new more account click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	MoreAccountClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(this.activity, 8026);

		Intent newIntent = new Intent();
		newIntent.setClass(this.activity, AccountActivity.class);
		// Reorder-to-front brings an existing account screen forward instead of stacking a new
		// one, and the fromMore extra marks where it was opened from.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		newIntent.putExtra("fromMore", true);
		this.activity.startActivity(newIntent);
	}
}
