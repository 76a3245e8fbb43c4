package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Refresh button; reloads the order, the same as OrderCarReloadClickListener.
 */
final class OrderCarRefreshClickListener implements OnClickListener {

    private OrderCarActivity activity;
    
    OrderCarRefreshClickListener(OrderCarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	this.activity.reloadOrder();
    }
}
