/*
 * Applies order-list results to OrdersActivity on the UI thread. Code 131 turns each ShareInfo of
 * the loaded page into a row map appended to the activity's orders list, refreshes the adapter and
 * stores the page count. Code 101 shows the network-error view.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dalrotia.share.bekiz.api.PageList;
import com.dalrotia.share.bekiz.api.ShareInfo;

import java.util.HashMap;

final class OrdersHandler extends Handler {

	private OrdersActivity activity;
	
	OrdersHandler(OrdersActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// A message of a load that onPause cancelled is dropped, leaving the dialog for onResume.
		if (this.activity.orderLoader == null) {
			return;
		}
		// Progress is hidden for every other message, including unknown codes.
		OrdersActivity.dismissLoadingDialog(this.activity);
		switch (msg.what) {
			case 131:
				Log.d("MyTag", "MSG_ORDER_LIST_FINISH");
				this.activity.orderListView.setVisibility(View.VISIBLE);
				// A 131 with no loaded page would throw here, since getOrderList is used
				// unchecked.
				PageList pageList = this.activity.orderLoader.getOrderList();
				int orderCount = pageList.items.size();
				Log.d("MyTag", "orderCount = "+orderCount);
				if(orderCount > 0){
					ShareInfo shareInfo;
					HashMap<String, Object> map;
					for(int i=0;i<orderCount;i++){
						shareInfo =(ShareInfo) pageList.items.get(i);
						map = new HashMap<String, Object>();
						map.put(this.activity.mapKeys[0], " "+shareInfo.url);
						map.put(this.activity.mapKeys[1], "\uffe5"+shareInfo.imageUrl);
						
						map.put(this.activity.mapKeys[2], shareInfo.summary);
						map.put(this.activity.mapKeys[3], shareInfo.author);
						// "orderid" is the key OrdersItemClickListener reads to open the order
						// detail.
						map.put("orderid", shareInfo.title);
						
						this.activity.orders.add(map);
					}
					this.activity.orderAdapter.notifyDataSetChanged();
				}
				//set pageIndex
				this.activity.pageIndex = pageList.pageCount;
				
			break;
            case 101:
            	this.activity.networkErrorView.setVisibility(View.VISIBLE);
            break;
            default:
            break;
        }
	}
	
}
