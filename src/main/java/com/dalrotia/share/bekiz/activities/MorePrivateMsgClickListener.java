package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * MorePrivateMsgClickListener.java
 */
final class MorePrivateMsgClickListener implements View.OnClickListener {

	/** The activity. */
	private MoreActivity activity;

	/**
	 * Instantiates a new more private msg click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	MorePrivateMsgClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(this.activity, 8030);

		Intent newIntent = new Intent();
		// The flag can be added before setClass. REORDER_TO_FRONT brings an existing
		// PrivateMsgActivity forward instead of creating another.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		newIntent.setClass(this.activity, PrivateMsgActivity.class);
		this.activity.startActivity(newIntent);
	}
}
