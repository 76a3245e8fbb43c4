/*
 * Opens AddressActivity from the order screen to pick an address, passing cartFlag "101". The
 * result returns to OrderCarActivity under request code 232.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OrderCarAddressClickListener implements OnClickListener {

	private OrderCarActivity activity;

	OrderCarAddressClickListener(OrderCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// open select address
		 Intent intent = new Intent();
		 intent.setClass(this.activity,
		 AddressActivity.class);
		 intent.putExtra("cartFlag", "101");
		 // 232 is the code the order screen must match in its activity result for the chosen
		 // address.
		 this.activity.startActivityForResult(intent, 232);

	}

}
