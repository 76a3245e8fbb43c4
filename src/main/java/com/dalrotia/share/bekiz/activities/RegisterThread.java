/*
 * Background registration: submits the entered name and first password to the server and posts the
 * outcome to the activity's handler.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Message;

import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.CategoryInfo;
import com.dalrotia.share.bekiz.api.ServerApi;

/**
 * RegisterThread.java
 */
final class RegisterThread extends Thread {
	
	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new registration thread.
	 * 
	 * @param activity
	 *            the activity
	 */
	RegisterThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ServerApi serverApi = new ServerApi();
		CategoryInfo user = serverApi.userRegister(
				this.activity.regNameEdit.getText().toString(),
				this.activity.regPassword1Edit.getText().toString());

		Message message = new Message();
		// A null reply is a communication failure (4); a description of "0" or empty is success
		// (3), and the user is saved before the message is posted; any other description is a
		// rejection (2). These codes match those read by LoginResultHandler.
		if (user == null) {
			message.what = 4;
		} else {
			if (user.description.equals("0") || user.description.equals("")) {
				message.what = 3;
				UserSessionManager.saveUser(this.activity, user);
			} else {
				message.what = 2;
			}
		}
		this.activity.handler.sendMessage(message);
	}
}
