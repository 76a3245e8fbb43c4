/*
 * Tab bar handler for the order detail screen that opens the main activity at the chosen tab.
 * Before that, it asks the application object to finish both the orders list and this detail
 * screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class OrderDetailTabListener implements RadioGroup.OnCheckedChangeListener {
    	
    	OrderDetailTabListener(OrderDetailActivity activity) {
    		this.activity = activity;
    	}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if (checkedId == activity.welcomeToggle.getId()) {
				intent.putExtra("main_activity_index_action", 0);
			}
			else if (checkedId == activity.exploreToggle.getId()) {
				intent.putExtra("main_activity_index_action", 1);
			}
			else if (checkedId == activity.squareToggle.getId()) {
				intent.putExtra("main_activity_index_action", 2);
			}
			else if (checkedId == activity.cartToggle.getId()) {
				intent.putExtra("main_activity_index_action", 3);
			}
			else if (checkedId == activity.moreToggle.getId()) {
				return;
			}
			
			// Both finishActivity calls run before startActivity, so the orders screen is closed
			// along with this one.
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.OrdersActivity");
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.OrderDetailActivity");
			activity.startActivity(intent);
			activity.finish();
		}
    	
		private OrderDetailActivity activity;
	}
