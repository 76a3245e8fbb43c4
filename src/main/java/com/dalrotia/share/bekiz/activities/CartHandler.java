package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles cart messages from the loader and adapter updates.
 */
final class CartHandler extends Handler {
	private CartActivity activity;

	CartHandler(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every message code closes the loading dialog and re-enables clicks first.
		if (null != activity.loadingDialog) {
			activity.loadingDialog.dismiss();
			activity.turnOnClickOperations();
		}
		switch (msg.what) {
		case 101:
			// 101 shows only the empty view.
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			activity.bottomBarLayout.setVisibility(View.GONE);
			activity.priceLayout.setVisibility(View.GONE);
			break;
		case 111:
			try {
				// Visibility changes stay applied even if showCartItems throws, since the
				// exception is only logged.
				activity.emptyView.setVisibility(View.GONE);
				activity.contentView.setVisibility(View.VISIBLE);
				activity.bottomBarLayout.setVisibility(View.VISIBLE);
				activity.priceLayout.setVisibility(View.VISIBLE);
				activity.editLayout.setVisibility(View.VISIBLE);
				activity.payLayout.setVisibility(View.VISIBLE);
				activity.showCartItems(activity.cartLoader.getResult());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Codes 103 and 154 both only refresh the adapter.
		case 103:
			activity.cartAdapter.notifyDataSetChanged();
			break;
		case 154:
			activity.cartAdapter.notifyDataSetChanged();
			break;

		}
		super.handleMessage(msg);
	}
}
