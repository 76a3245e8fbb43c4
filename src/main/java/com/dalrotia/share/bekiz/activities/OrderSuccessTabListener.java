/*
 * Turns a tab selection on the order success screen into navigation to the main screen with that
 * tab's index, then finishes the success screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

/**
 * OrderSuccessTabListener.java
 */
final class OrderSuccessTabListener implements
		RadioGroup.OnCheckedChangeListener {
	
	/** The activity. */
	private OrderSuccessActivity activity;

	/**
	 * Instantiates a new order success tab listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	OrderSuccessTabListener(OrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Indexes are welcome 0, explore 1, square 2 and more 4; the cart tab returns early and
		// leaves this screen open, and an id that matches no tab navigates with no index extra.
		if (checkedId == this.activity.welcomeToggle.getId()) {
			intent.putExtra("main_activity_index_action", 0);
		} else if (checkedId == this.activity.exploreToggle.getId()) {
			intent.putExtra("main_activity_index_action", 1);
		} else if (checkedId == this.activity.squareToggle.getId()) {
			intent.putExtra("main_activity_index_action", 2);
		} else if (checkedId == this.activity.cartToggle.getId()) {
			return;
		} else if (checkedId == this.activity.moreToggle.getId()) {
			intent.putExtra("main_activity_index_action", 4);
		}
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
