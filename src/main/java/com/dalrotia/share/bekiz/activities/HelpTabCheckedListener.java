/*
 * Turns a tab selection on the help screen into a return to the main screen, passing the chosen
 * tab as the main_activity_index_action extra. It then closes the help screen through both the
 * application's activity registry and finish().
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.ShopBekizApplication;

/**
 * HelpTabCheckedListener.java
 */
final class HelpTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	/** The parent. */
	private HelpWebViewActivity activity;

	/**
	 * Instantiates a new help tab checked listener.
	 *
	 * @param activity the activity
	 */
	HelpTabCheckedListener(HelpWebViewActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Tabs map to indexes 0 to 4 in the order welcome, explore, square, cart, more; an id that
		// matches none of them still navigates, with no index extra.
		if (checkedId == this.activity.welcomeToggle.getId()) {
			intent.putExtra("main_activity_index_action", 0);
		} else if (checkedId == this.activity.exploreToggle.getId()) {
			intent.putExtra("main_activity_index_action", 1);
		} else if (checkedId == this.activity.squareToggle.getId()) {
			intent.putExtra("main_activity_index_action", 2);
		} else if (checkedId == this.activity.cartToggle.getId()) {
			intent.putExtra("main_activity_index_action", 3);
		} else if (checkedId == this.activity.moreToggle.getId()) {
			// When the help screen was opened from the more page, choosing the more tab does
			// nothing and the screen stays open.
			if (this.activity.fromMore) {
				return;
			}
			intent.putExtra("main_activity_index_action", 4);
		}
		
		ShopBekizApplication.getInstance().finishActivity(HelpWebViewActivity.class.getName());
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
