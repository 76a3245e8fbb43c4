/*
 * Forwards a click to the static OrderCarActivity.submitOrder, passing the activity it holds. It
 * keeps no other state.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Submit button; submits the order, the same as OrderCarReloadClickListener.
 */
final class OrderCarRefreshClickListener implements OnClickListener {

    private OrderCarActivity activity;
    
    OrderCarRefreshClickListener(OrderCarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	// submitOrder is static and receives the activity to submit from.
    	OrderCarActivity.submitOrder(this.activity);
    }
}
