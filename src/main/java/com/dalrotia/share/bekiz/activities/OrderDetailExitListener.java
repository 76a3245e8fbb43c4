package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

/**
 * OrderDetailExitListener.java
 */
final class OrderDetailExitListener implements View.OnClickListener {

	/** The activity. */
	private OrderDetailActivity activity;

	/**
	 * Instantiates a new order detail exit listener.
	 *
	 * @param activity the activity
	 */
	OrderDetailExitListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Unregisters this activity by class name from the application's tracked list, then
		// finishes this instance.
		ShopBekizApplication.getInstance().finishActivity(OrderDetailActivity.class.getName());
		this.activity.finish();
	}
}
