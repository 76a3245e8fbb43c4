/*
 * Queries stock off the UI thread for the product id plus two KeyValue values: the one at
 * colorIndex in productData.comments and the one at sizeIndex in productData.related. It then
 * posts message 149 to the activity's handler with the quantity in arg1.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Message;

import com.dalrotia.share.bekiz.api.KeyValue;
import com.dalrotia.share.bekiz.api.ServerApi;

final class ProductStockThread extends Thread {

    private AddToCartListener holder;

    ProductStockThread(AddToCartListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ServerApi api = new ServerApi();
        int qty = api.queryStock(holder.activity.productId,
                ((KeyValue) holder.activity.productData.comments.get(holder.activity.colorIndex)).value,
                ((KeyValue) holder.activity.productData.related.get(holder.activity.sizeIndex)).value);

        // No message is posted once the activity is no longer active.
        if (holder.activity.active) {
            Message message = new Message();
            message.what = 149;
            message.arg1 = qty;
            holder.activity.handler.sendMessage(message);
        }
    }

}
