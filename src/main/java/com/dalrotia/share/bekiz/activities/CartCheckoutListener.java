/*
 * Forwards the cart screen's checkout click to CartActivity.checkout and touches no other state.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class CartCheckoutListener implements View.OnClickListener {
	private CartActivity activity;

	CartCheckoutListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.checkout();
	}
}
