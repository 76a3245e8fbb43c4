/*
 * Closes the about screen on a click: it first asks the application object to finish the activity
 * registered under the about class name, then finishes the activity it holds.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class AboutCloseListener implements View.OnClickListener {
		
		AboutCloseListener(AboutActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.AboutActivity");
			activity.finish();
		}
		
		private AboutActivity activity;
	}
