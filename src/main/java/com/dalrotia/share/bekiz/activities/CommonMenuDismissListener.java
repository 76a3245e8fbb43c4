/*
 * Dialog button handler that only dismisses the dialog it was invoked on. The stored activity
 * plays no part, and the app keeps running.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

final class CommonMenuDismissListener implements DialogInterface.OnClickListener {
    	
    	CommonMenuDismissListener(CommonMenuActivity activity) {
			this.activity = activity;
		}
    	
    	@Override
    	public final void onClick(DialogInterface dialog, int which) {
    		dialog.dismiss();
		}
    	
    	private CommonMenuActivity activity;
	}
