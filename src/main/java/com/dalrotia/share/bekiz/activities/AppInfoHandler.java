/*
 * Reacts to loader messages on the app-info screen. Both 101 and 108 dismiss and drop the loading
 * dialog, and 108 also re-enables the download button and shows the loaded details.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;

final class AppInfoHandler extends Handler {
	private AppInfoActivity activity;

	AppInfoHandler(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			if (null != activity.loadingDialog) {
				activity.loadingDialog.dismiss();
				// Nulling the field makes the null check skip the dismiss when a later message
				// arrives.
				activity.loadingDialog = null;
			}
			break;
		case 108:
			if (null != activity.loadingDialog) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.downloadButton.setClickable(true);
			// A result that arrives after onStop dropped detailLoader shows nothing.
			if (null != activity.detailLoader) {
				AppInfoActivity.showAppDetails(activity);
			}
			break;

		}
	}

}
