/*
 * Forwards a tap to the static CartActivity.openMainActivity, passing the activity it holds. It
 * keeps nothing else.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Empty-cart button; goes shopping through CartActivity.openMainActivity.
 */
final class CartSecondaryClickListener implements OnClickListener {

    private CartActivity activity;
    
    CartSecondaryClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Static call; the activity is passed in as the context to navigate from.
        CartActivity.openMainActivity(this.activity);
    }
}
