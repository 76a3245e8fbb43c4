/*
 * Leaves the orders screen when a bottom tab is checked. It reopens MainActivity at that tab's
 * index, closes OrdersActivity through the application and finishes.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class OrdersTabCheckListener implements OnCheckedChangeListener {

	private OrdersActivity activity;
	
	OrdersTabCheckListener(OrdersActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		// Welcome, explore, square, cart and more map to indexes 0 through 4.
		if(checkedId == this.activity.toggleWelcome.getId()){
			intent.putExtra("main_activity_index_action", 0);
			
		}else if(checkedId == this.activity.toggleExplore.getId()){
			intent.putExtra("main_activity_index_action", 1);
			
		}else if(checkedId == this.activity.toggleSquare.getId()){
			intent.putExtra("main_activity_index_action", 2);
		
		}else if(checkedId == this.activity.toggleCart.getId()){
			intent.putExtra("main_activity_index_action", 3);
			
		}else if(checkedId == this.activity.toggleMore.getId()){
			// Only an orders screen opened from the menu (fromMenu true) leaves on the more tab;
			// otherwise nothing happens.
			if(this.activity.fromMenu == false) return;
			intent.putExtra("main_activity_index_action", 4);
		}

		// The same close sequence as OrdersBackClickListener, followed by the navigation.
		ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.OrdersActivity");
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
