package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Starts checkout; does the same as CartPrimaryClickListener.
 */
final class CartSecondaryClickListener implements OnClickListener {

    private CartActivity activity;
    
    CartSecondaryClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.checkout();
    }
}
