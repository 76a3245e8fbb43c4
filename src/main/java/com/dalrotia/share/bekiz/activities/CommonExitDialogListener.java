package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

import com.dalrotia.share.bekiz.ShopBekizApplication;

/**
 * CommonExitDialogListener.java
 */
final class CommonExitDialogListener implements DialogInterface.OnClickListener {

	/** The activity. */
	private CommonActivity activity;

	/**
	 * Instantiates a new common exit dialog listener.
	 *
	 * @param activity the activity
	 */
	CommonExitDialogListener(CommonActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Every button wired to this listener exits the whole application through the shared
		// instance, whatever the value of which.
		ShopBekizApplication.getInstance().exitApp();
	}
}
