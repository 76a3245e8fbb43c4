/*
 * Opens OrderDetailActivity for a tapped row of the orders list. It reads the order id that
 * OrdersHandler stored under "orderid" in the row's map.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

final class OrdersItemClickListener implements OnItemClickListener {

	private OrdersActivity activity;
	
	OrdersItemClickListener(OrdersActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("MyTag", "onItemClick pos"+position);
        Intent intent = new Intent();
        // The position indexes orders directly, so the list must show exactly those rows.
        HashMap<String, Object> map = (HashMap<String, Object>) this.activity.orders.get(position);
        // A row built without "orderid" yields null, which is passed on as the extra.
        String orderId = (String) map.get("orderid");
        Log.d("MyTag", "orderId = "+orderId);
        
        // The detail screen reads the id from "order_id_action".
        intent.putExtra("order_id_action", orderId);//order id
        intent.setClass(this.activity, OrderDetailActivity.class);
        this.activity.startActivity(intent);
	}

}
