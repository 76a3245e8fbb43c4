/*
 * Tab bar handler for the address screen that opens the main activity at a chosen tab and then
 * finishes the address screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

final class AddressTabListener implements RadioGroup.OnCheckedChangeListener {
    	
    	AddressTabListener(AddressActivity activity) {
    		this.activity = activity;
    	}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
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
				// When the cart flag is "101", picking cart does nothing and picking more opens
				// main at index 4. With any other flag it is the other way round: cart opens index
				// 3 and more does nothing. Welcome, explore and square map to 0, 1 and 2 in both
				// cases.
				if("101".equals(activity.cartFlag)) {
					return;
				}
				intent.putExtra("main_activity_index_action", 3);
			}
			else if (checkedId == activity.toggleMore.getId()) {
				if(!"101".equals(activity.cartFlag)) {
					return;
				}
				intent.putExtra("main_activity_index_action", 4);
			}
			activity.startActivity(intent);
			activity.finish();
		}
    	
		private AddressActivity activity;
	}
