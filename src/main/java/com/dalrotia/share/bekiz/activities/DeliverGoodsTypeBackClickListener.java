/*
 * Closes DeliverGoodsTypeActivity without setting a result, so the caller receives RESULT_CANCELED
 * and no data.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class DeliverGoodsTypeBackClickListener implements OnClickListener {

	private DeliverGoodsTypeActivity activity;
	
	DeliverGoodsTypeBackClickListener(DeliverGoodsTypeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// No result is set before finishing.
		this.activity.finish();
	}

}
