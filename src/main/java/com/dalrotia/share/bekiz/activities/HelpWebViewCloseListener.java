package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

/**
 * HelpWebViewCloseListener.java
 */
final class HelpWebViewCloseListener implements View.OnClickListener {

	/** The activity. */
	private HelpWebViewActivity activity;

	/**
	 * Instantiates a new help web view close listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	HelpWebViewCloseListener(HelpWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Unregisters this activity by class name from the application first, then finishes this
		// instance.
		ShopBekizApplication.getInstance().finishActivity(HelpWebViewActivity.class.getName());
		this.activity.finish();
	}
}
