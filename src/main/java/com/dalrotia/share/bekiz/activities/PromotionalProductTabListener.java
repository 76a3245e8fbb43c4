/*
 * Opens the main activity at the picked tab's index and finishes the promotional screen. The
 * indexes are welcome 0, explore 1, square 2, cart 3 and more 4.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

/**
 * Tab choices are ignored while the activity is loading. In every case the loading flag is
 * cleared afterwards.
 */
final class PromotionalProductTabListener implements RadioGroup.OnCheckedChangeListener {
    	
	PromotionalProductTabListener(PromotionalProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!activity.loading) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if (checkedId == activity.welcomeTab.getId()) {
				intent.putExtra("main_activity_index_action", 0);
			}
			else if (checkedId == activity.exploreTab.getId()) {
				intent.putExtra("main_activity_index_action", 1);
			}
			else if (checkedId == activity.squareTab.getId()) {
				intent.putExtra("main_activity_index_action", 2);
			}
			else if (checkedId == activity.cartTab.getId()) {
				intent.putExtra("main_activity_index_action", 3);
			}
			else if (checkedId == activity.moreTab.getId()) {
				intent.putExtra("main_activity_index_action", 4);
			}
			activity.startActivity(intent);
			activity.finish();
		}
		
		// The clear runs even for an ignored choice, so a tab check that arrives while loading is
		// swallowed and only a later one can navigate.
		activity.clearLoading();
	}
    	
	private PromotionalProductActivity activity;
}
