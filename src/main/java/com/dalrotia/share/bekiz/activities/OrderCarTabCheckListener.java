/*
 * Leaves the order screen when a bottom tab is checked. It reopens MainActivity at the page of
 * that tab and finishes this activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class OrderCarTabCheckListener implements OnCheckedChangeListener {


    private OrderCarActivity activity;
    
    OrderCarTabCheckListener(OrderCarActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Welcome, explore, square and more map to indexes 0, 1, 2 and 4.
        if(checkedId == this.activity.welcomeToggle.getId()){
        	intent.putExtra("main_activity_index_action", 0);
        }else if(checkedId == this.activity.exploreToggle.getId()){
        	intent.putExtra("main_activity_index_action", 1);
        }else if(checkedId == this.activity.squareToggle.getId()){
        	intent.putExtra("main_activity_index_action", 2);
        }else if(checkedId == this.activity.cartToggle.getId()){
        	// The cart tab returns early: nothing starts and the screen stays open.
        	return;
        }else if(checkedId == this.activity.moreToggle.getId()){
        	intent.putExtra("main_activity_index_action", 4);
        }
        
        // An id matching no tab still reaches here, so MainActivity opens without an index extra.
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
