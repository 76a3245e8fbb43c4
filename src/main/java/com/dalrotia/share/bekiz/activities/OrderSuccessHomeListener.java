package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

/**
 * OrderSuccessHomeListener.java
 */
final class OrderSuccessHomeListener implements View.OnClickListener {

	/** The activity. */
	private OrderSuccessActivity activity;

	/**
	 * Instantiates a new order success home listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	OrderSuccessHomeListener(OrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Index 0 is the value the welcome toggle uses. REORDER_TO_FRONT reuses an existing
		// MainActivity, and this screen stays open.
		intent.putExtra("main_activity_index_action", 0);
		this.activity.startActivity(intent);
	}
}
