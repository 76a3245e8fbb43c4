/*
 * Goes back from product detail. It asks the application to finish a PromotionalProductActivity by
 * class name, then finishes this detail screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class ProductDetailBackListener implements View.OnClickListener {
	private ProductDetailActivity activity;

	ProductDetailBackListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.PromotionalProductActivity");
		activity.finish();
	}
}
