/*
 * Tab bar handler for the product list that opens the main activity at the chosen tab's index and
 * finishes the list.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

final class ProductListTabListener implements RadioGroup.OnCheckedChangeListener {
    	
    	ProductListTabListener(ProductListActivity activity) {
    		this.activity = activity;
    	}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if (checkedId == activity.toggleWelcome.getId()) {
				intent.putExtra("main_activity_index_action", 0);
			}
			// already on this tab
			else if (checkedId == activity.toggleExplore.getId()) {
				return;
			}
			else if (checkedId == activity.toggleSquare.getId()) {
				intent.putExtra("main_activity_index_action", 2);
			}
			else if (checkedId == activity.toggleCart.getId()) {
				intent.putExtra("main_activity_index_action", 3);
			}
			else if (checkedId == activity.toggleMore.getId()) {
				intent.putExtra("main_activity_index_action", 4);
			}
			activity.startActivity(intent);
			activity.finish();
		}
		
		private ProductListActivity activity;
	}
