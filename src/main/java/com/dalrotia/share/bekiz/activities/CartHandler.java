/*
 * Updates the cart screen from loader messages. Every message first dismisses any loading dialog.
 * Then 101 shows the empty-cart layout, 111 reveals the cart, its buttons and the items from
 * loadTask, and 103 or 154 refresh the cart adapter.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CartHandler extends Handler {
	private CartActivity activity;

	CartHandler(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (null != activity.loadingDialog) {
			activity.loadingDialog.dismiss();
			CartActivity.clearLoadingDialog(activity);
		}
		switch (msg.what) {
		case 101:
			activity.emptyShopLayout.setVisibility(View.VISIBLE);
			activity.shopLayout.setVisibility(View.GONE);
			activity.orderLayout.setVisibility(View.GONE);
			activity.grandTotalText.setVisibility(View.GONE);
			break;
		case 111:
			try {
				// Visibility changes stay applied even if showItems throws, since the
				// exception is only logged.
				activity.emptyShopLayout.setVisibility(View.GONE);
				activity.shopLayout.setVisibility(View.VISIBLE);
				activity.orderLayout.setVisibility(View.VISIBLE);
				activity.grandTotalText.setVisibility(View.VISIBLE);
				activity.editButton.setVisibility(View.VISIBLE);
				activity.checkoutButton.setVisibility(View.VISIBLE);
				// loadTask must already hold the cart items by the time 111 arrives, since they
				// are read here.
				activity.showItems(activity.loadTask.getCartItems());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 103:
			activity.cartAdapter.notifyDataSetChanged();
			break;
		case 154:
			activity.cartAdapter.notifyDataSetChanged();
			break;

		}
		// Codes other than those handled above only close the dialog before reaching the base
		// Handler.
		super.handleMessage(msg);
	}
}
