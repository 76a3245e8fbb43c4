/*
 * Opens ProductDetailSimpleActivity for the banner at a fixed grid position. It passes that
 * BannerInfo's title as the product_id_action extra, then sends message 1 to the adapter's
 * handler.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.activities.ProductDetailSimpleActivity;
import com.dalrotia.share.bekiz.api.BannerInfo;

/**
 * Opens a new ProductDetail activity with
 * the product ID of whatever promotional item
 * you click on.
 *
 */
final class ProductClickListener implements View.OnClickListener {

	private PromotionalGridAdapter adapter;
	private final int position;

	ProductClickListener(PromotionalGridAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(adapter.context, ProductDetailSimpleActivity.class);
		// Brings an existing instance of the activity to the front instead of stacking another
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The item is looked up at click time, so it follows whatever the list holds at that
		// position then.
		intent.putExtra("product_id_action", ((BannerInfo)adapter.items.get(position)).title);
		adapter.context.startActivity(intent);
		adapter.handler.sendEmptyMessage(1);
	}
}
