/*
 * Closes the app-info screen when its back button is clicked, finishing only this activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class AppInfoBackListener implements View.OnClickListener {
	private AppInfoActivity activity;

	AppInfoBackListener(AppInfoActivity appInfoActivity) {
		this.activity = appInfoActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
