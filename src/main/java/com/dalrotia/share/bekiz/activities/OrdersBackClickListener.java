/*
 * Closes OrdersActivity from its back button. It first asks the application to finish activities
 * by that class name, then finishes this instance.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class OrdersBackClickListener implements OnClickListener {

	private OrdersActivity activity;
	
	OrdersBackClickListener(OrdersActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The name is the fully qualified class name; it must change if OrdersActivity is moved or
		// renamed.
		ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.OrdersActivity");
		this.activity.finish();
	}

}
