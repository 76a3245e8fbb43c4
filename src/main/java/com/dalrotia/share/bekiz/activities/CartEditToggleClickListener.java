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
import com.dalrotia.share.bekiz.thread.LogsLoadThread;

/**
 * Toggles the cart between edit mode and normal mode.
 */
final class CartEditToggleClickListener implements OnClickListener {

    private CartActivity activity;
    
    CartEditToggleClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        AppUtils.sendStat(this.activity, 8038);
        // The flip comes first; every branch below reads the new value.
        this.activity.editMode = !this.activity.editMode;
        Log.d("MyTag", "ocitopbarLeft");
        // Entering edit mode hides the total and settle controls while rows are edited.
        if(this.activity.editMode){
            this.activity.editButton.setText(R.string.button_complete);
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.totalPriceView.setVisibility(View.GONE);
            this.activity.settleButton.setVisibility(View.GONE);
            CartAdapter ca = new CartAdapter();
            ca.setEditMode(this.activity.editMode);
            this.activity.cartListView.invalidateViews();
            ca.notifyDataSetChanged();
        } else {
            this.activity.editButton.setText(R.string.button_edit);
            this.activity.bottomBar.setVisibility(View.VISIBLE);
            this.activity.totalPriceView.setVisibility(View.VISIBLE);
            this.activity.settleButton.setVisibility(View.VISIBLE);
            // Leaving edit mode with pending edits in SharedState.fileList saves each item's
            // count, keyed by product id, size and color.
            if(SharedState.fileList.size()!=0){
                CartDatabase cd = new CartDatabase(this.activity);
                for(int i=0; i<SharedState.fileList.size(); i++){
                    CartItem ci = (CartItem)SharedState.fileList.get(i);
                    cd.updateCount(ci.productId, ci.size, ci.color, ci.count);
                    Log.d("MyTag", "oci"+ci.name+"/count"+ci.count);
                }
                // Reload and total must follow the writes so the list and price show the saved
                // counts.
                this.activity.reloadCart();
                this.activity.updateTotal();
                this.activity.editMode = false;
                this.activity.logsThread = new LogsLoadThread(this.activity, this.activity.handler, 0);
                this.activity.logsThread.start();
                AppUtils.sendStat(this.activity, MainActivity.statId);
            } else {
                // With no pending edits, only the list is redrawn.
                CartAdapter ca = new CartAdapter();
                ca.setEditMode(this.activity.editMode);
                this.activity.cartListView.invalidateViews();
                ca.notifyDataSetChanged();
            }
            
        }
    }
}
