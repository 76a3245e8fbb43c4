/*
 * Records stat 8017, then opens the phone dialer prefilled with a fixed service number.
 * ACTION_DIAL only fills in the number; the user still places the call.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

final class DialPhoneListener implements View.OnClickListener {
	private ProductDetailActivity activity;

	DialPhoneListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(activity, 8017);
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
		activity.startActivity(intent);
	}
}
