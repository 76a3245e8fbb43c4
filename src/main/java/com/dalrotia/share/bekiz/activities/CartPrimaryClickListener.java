/*
 * Forwards a tap to CartActivity.checkout on the activity it was built with, keeping no state of
 * its own.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Starts checkout; does the same as CartCheckoutListener.
 */
final class CartPrimaryClickListener implements OnClickListener {

    /**
     * This is the activity whose checkout runs; it is set once in the constructor.
     */
    private CartActivity activity;
    
    CartPrimaryClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.checkout();
    }
}
