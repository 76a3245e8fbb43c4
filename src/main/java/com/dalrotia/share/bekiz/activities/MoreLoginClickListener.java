/*
 * Routes a tap on the More screen by login state. A user who is not logged in goes to
 * LoginActivity. A logged-in user goes to AddressActivity with cartFlag "102", unlike "101", which
 * OrderCarAddressClickListener sends.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

final class MoreLoginClickListener implements OnClickListener {

	private MoreActivity activity;
	
	MoreLoginClickListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
        AppUtils.sendStat(activity, 8028);
        // The login state is read on every tap, so it reflects any login done since the screen
        // opened.
        if (!UserSessionManager.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            // REORDER_TO_FRONT brings an existing LoginActivity in the task forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }else{
        	Intent intent = new Intent();
        	intent.setClass(activity, AddressActivity.class);
        	// No result is requested here, unlike the order screen's address pick.
        	intent.putExtra("cartFlag", "102");
        	activity.startActivity(intent);
        }
	}

}
