/*
 * Closes the order-remark screen without setting a result, so no remark is returned to the caller.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class RemarkBackClickListener implements View.OnClickListener {
	private OrderRemarkActivity activity;

	RemarkBackClickListener(OrderRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
