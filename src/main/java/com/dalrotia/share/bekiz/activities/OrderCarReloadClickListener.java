/*
 * Forwards a click to the static OrderCarActivity.submitOrder with the activity it holds. It keeps
 * no other state.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Top-bar submit button; submits the order, the same as OrderCarRefreshClickListener.
 */
final class OrderCarReloadClickListener implements OnClickListener {

    private OrderCarActivity activity;
    
    OrderCarReloadClickListener(OrderCarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	// The same call as OrderCarRefreshClickListener, so both buttons run one submit path.
    	OrderCarActivity.submitOrder(this.activity);
    }
}
