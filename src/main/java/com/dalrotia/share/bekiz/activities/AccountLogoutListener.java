/*
 * Handles the confirm button of a logout dialog: it closes the dialog, clears the stored user,
 * opens the login screen and finishes the account screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * AccountLogoutListener.java
 */
final class AccountLogoutListener implements DialogInterface.OnClickListener {

	/** The activity. */
	private AccountActivity activity;

	/**
	 * Instantiates a new account logout listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	AccountLogoutListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The session is cleared before the login screen is started, so the login screen opens
		// with no saved user.
		UserSessionManager.clearUser(this.activity);
		Intent newIntent = new Intent();
		newIntent.setClass(this.activity, LoginActivity.class);
		this.activity.startActivity(newIntent);
		this.activity.finish();
	}
}
