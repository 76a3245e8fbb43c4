/*
 * Opens DeliverGoodsTypeActivity from the order screen with request code 234. The choice comes
 * back through OrderCarActivity's activity result.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class DeliverGoodsTypeClickListener2 implements OnClickListener {

	private OrderCarActivity activity;
	
	DeliverGoodsTypeClickListener2(OrderCarActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, DeliverGoodsTypeActivity.class);
		// 234 keeps this result apart from the codes 232, 233 and 235 used elsewhere on the same
		// screen.
		this.activity.startActivityForResult(intent, 234);
	}

}
