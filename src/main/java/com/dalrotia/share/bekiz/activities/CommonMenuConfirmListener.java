/*
 * Dialog button handler that records an app-close event in the popularity database, closes that
 * database, and then asks the application object to exit the app.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.content.DialogInterface;

import com.dalrotia.mp.api.db.PopularityDatabase;
import com.dalrotia.share.bekiz.ShopBekizApplication;

final class CommonMenuConfirmListener implements DialogInterface.OnClickListener {
    	
    	CommonMenuConfirmListener(CommonMenuActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}
    	
    	@Override
    	public final void onClick(DialogInterface dialog, int which) {
    		// A new database helper is opened on each click and closed right after its single
    		// write, before exitApp runs.
    		PopularityDatabase db = new PopularityDatabase(context);
			db.recordAppClose();
			db.close();
			ShopBekizApplication.getInstance().exitApp();
		}
    	
    	private CommonMenuActivity activity;
    	private final Context context;
	}
