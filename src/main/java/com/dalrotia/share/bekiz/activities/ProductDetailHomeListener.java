/*
 * Returns from product detail to MainActivity at tab index 1, bringing a running MainActivity to
 * the front if there is one, then finishes this screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class ProductDetailHomeListener implements View.OnClickListener {
	private ProductDetailActivity activity;

	ProductDetailHomeListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("main_activity_index_action", 1);
		activity.startActivity(intent);
		activity.finish();
	}
}
