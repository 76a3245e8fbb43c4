package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * MoreAboutClickListener.java
 */
final class MoreAboutClickListener implements View.OnClickListener {

	/** The activity. */
	private MoreActivity activity;

	/**
	 * Instantiates a new more about click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	MoreAboutClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Records stat event 8032, then opens AboutActivity on top; the More screen stays in the
		// back stack.
		AppUtils.sendStat(this.activity, 8032);

		// open the about page
		Intent newIntent = new Intent();
		newIntent.setClass(this.activity, AboutActivity.class);
		this.activity.startActivity(newIntent);
	}
}
