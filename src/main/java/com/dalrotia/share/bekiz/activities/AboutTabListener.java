/*
 * Tab bar handler for the about screen that sends the user to the main activity with the chosen
 * tab index as an extra. The reorder-to-front flag reuses an existing main instance instead of
 * stacking a new one.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class AboutTabListener implements RadioGroup.OnCheckedChangeListener {
    	
    	AboutTabListener(AboutActivity activity) {
    		this.activity = activity;
    	}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Index mapping: welcome 0, explore 1, square 2, cart 3. The more tab returns without
			// navigating, so the about screen stays open. An id matching no toggle falls through
			// and starts main with no index extra.
			if (checkedId == activity.toggleWelcome.getId()) {
				intent.putExtra("main_activity_index_action", 0);
			}
			else if (checkedId == activity.toggleExplore.getId()) {
				intent.putExtra("main_activity_index_action", 1);
			}
			else if (checkedId == activity.toggleSquare.getId()) {
				intent.putExtra("main_activity_index_action", 2);
			}
			else if (checkedId == activity.toggleCart.getId()) {
				intent.putExtra("main_activity_index_action", 3);
			}
			else if (checkedId == activity.toggleMore.getId()) {
				return;
			}
			
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.AboutActivity");
			activity.startActivity(intent);
			activity.finish();
		}
    	
		private AboutActivity activity;
	}
