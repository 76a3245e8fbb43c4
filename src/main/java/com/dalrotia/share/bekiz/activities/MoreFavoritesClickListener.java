/*
 * Sends statistics event 8029, then opens the favorites screen from the more page.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * MoreFavoritesClickListener.java
 */
final class MoreFavoritesClickListener implements View.OnClickListener {

	/** The activity. */
	private MoreActivity activity;

	/**
	 * Instantiates a new more favorites click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	MoreFavoritesClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(this.activity, 8029);

		Intent newIntent = new Intent();
		newIntent.setClass(this.activity, FavoritesActivity.class);
		// With FLAG_ACTIVITY_REORDER_TO_FRONT, a favorites screen that is already running moves to
		// the top of the task instead of a second one being created.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.activity.startActivity(newIntent);
	}
}
