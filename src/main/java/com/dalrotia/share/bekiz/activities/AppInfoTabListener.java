/*
 * Switches from app info to a main-screen tab. It brings MainActivity to the front with the chosen
 * tab index under "main_activity_index_action", then finishes this screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

final class AppInfoTabListener implements RadioGroup.OnCheckedChangeListener {
	private AppInfoActivity activity;

	AppInfoTabListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (checkedId == activity.toggleWelcome.getId()) {
			intent.putExtra("main_activity_index_action", 0);
		} else if (checkedId == activity.toggleExplore.getId()) {
			intent.putExtra("main_activity_index_action", 1);
		} else if (checkedId == activity.toggleSquare.getId()) {
			// Choosing the Square tab returns before any navigation, so the app-info screen stays
			// open.
			return;
		} else if (checkedId == activity.toggleCart.getId()) {
			intent.putExtra("main_activity_index_action", 3);
		} else if (checkedId == activity.toggleMore.getId()) {
			intent.putExtra("main_activity_index_action", 4);
		}
		// An id that matches no toggle still starts MainActivity, but with no index extra.
		activity.startActivity(intent);
		activity.finish();
	}
}
