/*
 * Returns from the order screen to MainActivity at index 3, reusing an existing instance if one is
 * in the task. The order screen is not finished here.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OrderCarMainClickListener implements OnClickListener {

	private OrderCarActivity activity;
	
	OrderCarMainClickListener(OrderCarActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// main_activity_index_action picks the page MainActivity shows; 3 is the cart, as the tab
		// listeners' mapping shows.
		intent.putExtra("main_activity_index_action", 3);
		this.activity.startActivity(intent);
	}

}
