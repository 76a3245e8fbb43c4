/*
 * Handles the add-to-cart click. It records stat 8011, starts a stock-check thread, and shows a
 * cancelable progress dialog kept in the activity's saveDialog, which the detail handler's 149
 * reply dismisses.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

final class AddToCartListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	AddToCartListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(activity, 8011);
		
		new ProductStockThread(this).start();
		
		activity.saveDialog = new ProgressDialog(activity);
		activity.saveDialog.setMessage("正在加入购物车，请稍候...");
		activity.saveDialog.setCancelable(true);
		activity.saveDialog.show();
	}
}
