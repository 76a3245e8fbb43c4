/*
 * Switches from favorites to a main-screen tab. It builds a reorder-to-front intent with the tab
 * index, finishes favorites both through the application and on this instance, then opens
 * MainActivity.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class FavoritesTabListener implements RadioGroup.OnCheckedChangeListener {
	private FavoritesActivity activity;

	FavoritesTabListener(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (checkedId == activity.welcomeToggle.getId()) {
			intent.putExtra("main_activity_index_action", 0);
		} else if (checkedId == activity.exploreToggle.getId()) {
			intent.putExtra("main_activity_index_action", 1);
		} else if (checkedId == activity.squareToggle.getId()) {
			intent.putExtra("main_activity_index_action", 2);
		} else if (checkedId == activity.cartToggle.getId()) {
			intent.putExtra("main_activity_index_action", 3);
		} else if (checkedId == activity.moreToggle.getId()) {
			// The More tab navigates only when favorites was opened from the menu; otherwise the
			// method returns and favorites stays open.
			if (activity.fromMenu) {
				intent.putExtra("main_activity_index_action", 4);
			} else {
				return;
			}
		}
		// An id that matches no toggle still reaches this point and starts MainActivity with no
		// index.
		ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.FavoritesActivity");
		activity.startActivity(intent);
		activity.finish();
	}
}
