/*
 * Opens DefrayTypeActivity for a result with request code 233. The pick comes back to
 * OrderCarActivity from DefrayTypeItemClickListener, which sets RESULT_OK and a bundle of two
 * strings.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class DefrayTypeClickListener implements OnClickListener {

	private OrderCarActivity activity;
	
	DefrayTypeClickListener(OrderCarActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, DefrayTypeActivity.class);
		// The caller's onActivityResult must match 233 to tell this result from the others it
		// starts.
		this.activity.startActivityForResult(intent, 233);
	}

}
