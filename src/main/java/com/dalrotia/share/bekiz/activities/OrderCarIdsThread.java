/*
 * Runs on a background thread to upload a user log for the items on the order screen. It joins the
 * product ids of OrderCarActivity.orderItems into one comma-separated string and sends it with
 * ServerApi.uploadUserLog using type 3.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;

import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.ServerApi;

public final class OrderCarIdsThread extends Thread {
    
	private OrderCarActivity activity;
    private Context context;

    public OrderCarIdsThread(OrderCarActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    public final void run() {
        try {
            StringBuffer ids = new StringBuffer();
            // orderItems is read from this thread while the UI may still hold it.
            for (int j = 0; j < this.activity.orderItems.size(); j++){
              CartItem item = (CartItem)this.activity.orderItems.get(j);
              // Each id is followed by a comma: ids 12 and 34 give "12,34,", and an empty list
              // gives an empty string.
              ids.append(new StringBuilder(String.valueOf(item.productId)).append(",").toString());
            }

            ServerApi api = new ServerApi();
            api.uploadUserLog(UserSessionManager.getCurrentUser().id, ids.toString(), 3, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
