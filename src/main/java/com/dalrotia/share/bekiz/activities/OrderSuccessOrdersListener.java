package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

/**
 * OrderSuccessOrdersListener.java
 */
final class OrderSuccessOrdersListener implements View.OnClickListener {

	/** The activity. */
	private OrderSuccessActivity activity;

	/**
	 * Instantiates a new order success orders listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	OrderSuccessOrdersListener(OrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Index 1 is the value the explore toggle uses. This screen is not finished, so back
		// returns here.
		intent.putExtra("main_activity_index_action", 1);
		this.activity.startActivity(intent);
	}
}
