package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * MoreHelpClickListener.java
 */
final class MoreHelpClickListener implements View.OnClickListener {

	/** The activity. */
	private MoreActivity activity;

	/**
	 * Instantiates a new more help click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	MoreHelpClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(this.activity, 8031);

		// access help here
		Intent newIntent = new Intent();
		newIntent.setClass(this.activity, HelpWebViewActivity.class);
		// The help page is an HTML file bundled in the assets, loaded by HelpWebViewActivity from
		// the URL extra rather than from a server.
		newIntent.putExtra("URL", "file:///android_asset/" + "html/sec_opt_question.html");
		newIntent.putExtra("fromMore", true);
		this.activity.startActivity(newIntent);
	}
}
