/*
 * Opens OrdersActivity from the More screen after sending stat event 8027. If an instance already
 * exists in the task, it is brought forward.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalrotia.share.bekiz.common.AppUtils;

final class MoreOrdersClickListener implements OnClickListener {

	private MoreActivity activity;
	
	MoreOrdersClickListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(this.activity, 8027);
		final Intent intent = new Intent();
		//交易记录界面
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.setClass(this.activity, OrdersActivity.class);
		this.activity.startActivity(intent);
	}

}
