/*
 * Forwards a tap to loadCart on the CartActivity it was given. It holds no state besides that
 * reference.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Refresh button on the cart screen; delegates to CartActivity.loadCart.
 */
final class CartRefreshClickListener implements OnClickListener {

    /**
     * The cart reloaded is the one on this activity.
     */
    private CartActivity activity;
    
    CartRefreshClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.loadCart();
    }
}
