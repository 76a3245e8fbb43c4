/*
 * Background login: sends the entered name and password to the server and posts the outcome to the
 * activity's handler as a message code.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Message;

import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.CategoryInfo;
import com.dalrotia.share.bekiz.api.ServerApi;

/**
 * LoginThread.java
 */
final class LoginThread extends Thread {
	
	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new login thread.
	 * 
	 * @param activity
	 *            the activity
	 */
	LoginThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ServerApi serverApi = new ServerApi();
		CategoryInfo info = serverApi.userLogin(this.activity.userNameEdit.getText().toString(),
				this.activity.passwordEdit.getText().toString());

		Message message = new Message();
		// A null reply is a communication failure (4); a description of "0" or empty is success
		// (1), and the user is saved before the message is sent; anything else is rejected
		// credentials (0).
		if (info == null) {
			message.what = 4;
		} else {
			if (info.description.equals("0") || info.description.equals("")) {
				message.what = 1;
				UserSessionManager.saveUser(this.activity, info);
			} else {
				message.what = 0;
			}
		}
		this.activity.handler.sendMessage(message);
	}
}
