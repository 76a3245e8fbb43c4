/*
 * Switches from product detail to a main-screen tab unless needsInit is set. It builds a
 * reorder-to-front intent with the tab index, finishes the promotional and simple product screens
 * through the application, then opens MainActivity and finishes itself.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class ProductDetailTabListener implements RadioGroup.OnCheckedChangeListener {
	private ProductDetailActivity activity;

	ProductDetailTabListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// While needsInit is set, the check change is absorbed without any navigation.
		if (!activity.needsInit) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if (checkedId == activity.toggleWelcome.getId()) {
				intent.putExtra("main_activity_index_action", 0);
			} else if (checkedId == activity.toggleExplore.getId()) {
				intent.putExtra("main_activity_index_action", 1);
			} else if (checkedId == activity.toggleSquare.getId()) {
				intent.putExtra("main_activity_index_action", 2);
			} else if (checkedId == activity.toggleCart.getId()) {
				intent.putExtra("main_activity_index_action", 3);
			} else if (checkedId == activity.toggleMore.getId()) {
				intent.putExtra("main_activity_index_action", 4);
			}
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.PromotionalProductActivity");
			ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.ProductDetailSimpleActivity");

			activity.startActivity(intent);
			activity.finish();
		}
		// clearNeedsInit runs after every change, whether or not this one navigated.
		ProductDetailActivity.clearNeedsInit(activity);
	}
}
