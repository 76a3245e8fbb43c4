/*
 * Returns the typed order remark to the caller. The trimmed text goes back under "remark" with
 * RESULT_OK, unless it is over 50 characters, in which case a toast asks for a shorter one and the
 * screen stays open.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.common.AppUtils;

final class RemarkDoneClickListener implements View.OnClickListener {
	private OrderRemarkActivity activity;

	RemarkDoneClickListener(OrderRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String strRemark = activity.remarkEdit.getText().toString().trim();
		// Length is measured after trimming, so 50 letters with two surrounding spaces, 52
		// characters in all, still pass.
		if (!AppUtils.isAnyEmpty(activity.remarkEdit) && strRemark.length() > 50) {
			Toast.makeText(activity, "备注字数不能超过50个", Toast.LENGTH_LONG).show();
		} else {
			Bundle bundleData = new Bundle();
			bundleData.putString("remark", strRemark);
			Intent data = new Intent();
			data.putExtras(bundleData);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}
