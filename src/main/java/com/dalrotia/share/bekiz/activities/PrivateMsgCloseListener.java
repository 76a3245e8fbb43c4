/*
 * Closes the private message screen on a click. It first asks the application object to finish the
 * activity registered under its class name, then finishes the held activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class PrivateMsgCloseListener implements View.OnClickListener {
		
		PrivateMsgCloseListener(PrivateMsgActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.PrivateMsgActivity");
			activity.finish();
		}
		
		private PrivateMsgActivity activity;
	}
