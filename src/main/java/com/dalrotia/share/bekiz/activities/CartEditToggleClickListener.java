/*
 * Switches the cart screen between browsing and editing. Entering edit mode hides the order area,
 * total and checkout button. Leaving it shows them again. Leaving it also writes any pending
 * counts from SharedState.editedCartItems to CartDatabase, then reloads the cart and refreshes the
 * badge. All state lives on CartActivity and SharedState.
 */
package com.dalrotia.share.bekiz.activities;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.CartAdapter;
import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.SharedState;

final class CartEditToggleClickListener implements OnClickListener {

    private CartActivity activity;
    
    CartEditToggleClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The stat event is sent on every tap, in both directions.
        AppUtils.sendStat(this.activity, 8038);
        // The flag is flipped first, so the test below reads the new mode: true means the user has
        // just entered edit mode.
        this.activity.editable = !this.activity.editable;
        Log.d("MyTag", "ocitopbarLeft");
        if(this.activity.editable){
            this.activity.editButton.setText(R.string.button_complete);
            this.activity.orderLayout.setVisibility(View.GONE);
            this.activity.grandTotalText.setVisibility(View.GONE);
            this.activity.checkoutButton.setVisibility(View.GONE);
            CartAdapter ca = new CartAdapter();
            ca.setEditMode(this.activity.editable);
            this.activity.cartListView.invalidateViews();
            ca.notifyDataSetChanged();
        } else {
            this.activity.editButton.setText(R.string.button_edit);
            this.activity.orderLayout.setVisibility(View.VISIBLE);
            this.activity.grandTotalText.setVisibility(View.VISIBLE);
            this.activity.checkoutButton.setVisibility(View.VISIBLE);
            // Leaving edit mode with pending edits in SharedState.editedCartItems saves each item's
            // count, keyed by product id, size and color.
            if(SharedState.editedCartItems.size()!=0){
                // Each pending item is written separately. An item found under the same product
                // id, size and color keeps only the last count written.
                CartDatabase cd = new CartDatabase(this.activity);
                for(int i=0; i<SharedState.editedCartItems.size(); i++){
                    CartItem ci = (CartItem)SharedState.editedCartItems.get(i);
                    cd.updateCount(ci.productId, ci.size, ci.color, ci.count);
                    Log.d("MyTag", "oci"+ci.name+"/count"+ci.count);
                }
                // The reload must follow the writes so the list and totals show the saved
                // counts.
                this.activity.loadCart();
                this.activity.editable = false;
                // The badge is recalculated after the reload, so it reflects the counts just
                // saved.
                AppUtils.updateCartBadge(this.activity, MainActivity.cartImageView);
            } else {
                // With nothing pending, leaving edit mode only redraws the list and skips the
                // database.
                CartAdapter ca = new CartAdapter();
                ca.setEditMode(this.activity.editable);
                this.activity.cartListView.invalidateViews();
                ca.notifyDataSetChanged();
            }
            
        }
    }
}
