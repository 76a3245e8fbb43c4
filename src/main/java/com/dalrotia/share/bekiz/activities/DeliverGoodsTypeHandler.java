/*
 * Fills the delivery-type screen from its loader. Every message first dismisses the loading
 * dialog. Then 101 hides the content and shows the network-error view, and 107 binds timeTask's
 * results to the time list.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.DeliverGoodsAdapter;

import java.util.List;

final class DeliverGoodsTypeHandler extends Handler {
	private DeliverGoodsTypeActivity activity;

	DeliverGoodsTypeHandler(DeliverGoodsTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (null != activity.loadingDialog) {
			activity.loadingDialog.dismiss();
			DeliverGoodsTypeActivity.clearLoadingDialog(activity);
		}
		switch (msg.what) {
		case 101:
			activity.contentLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
			break;
		case 107:
			try {
				List deliverGoodsList = activity.timeTask.getResults();
				// A null result changes nothing. An empty list makes the list view visible but
				// keeps the earlier times and adapter.
				if (null != deliverGoodsList) {
					activity.timeListView.setVisibility(View.VISIBLE);
					if (0 != deliverGoodsList.size()) {
						activity.times = deliverGoodsList;
						activity.timeAdapter = new DeliverGoodsAdapter(activity, deliverGoodsList);
						activity.timeListView.setAdapter(activity.timeAdapter);
					}
					// Each result scrolls back to the first row, even when no new adapter was set.
					activity.timeListView.setSelection(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
