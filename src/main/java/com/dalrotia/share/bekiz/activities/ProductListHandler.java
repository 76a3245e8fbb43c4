/*
 * Handles the product loader's messages. Code 137 hides the loading dialog and installs a fresh
 * adapter over the loaded products. Code 138 hides the dialog and shows the network error view,
 * and code 139 refreshes the current adapter.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.ProductListAdapter;

final class ProductListHandler extends Handler {
	
	ProductListHandler(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 137:
			// 停止加载动画
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			
			activity.productListView.setVisibility(View.VISIBLE);
			
			// An empty result hides the list again and shows the empty view, but an adapter is
			// still built over the empty list.
			if (activity.productLoader.getProducts().size() == 0) {
				activity.productListView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}

			// The adapter is rebuilt on each 137, so a re-sort replaces the whole list instead of
			// updating it.
			activity.productAdapter = new ProductListAdapter(activity, activity.productLoader.getProducts(), this);
			activity.productAdapter.setEditMode(false);
			activity.productAdapter.hideStock();// 隐藏货物数量
			activity.productListView.setAdapter(activity.productAdapter);
			break;
		case 138:
			// 停止加载动画
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
			break;
		case 139:
			// Code 139 assumes an earlier 137 has already created the adapter.
			activity.productAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	private ProductListActivity activity;
}
