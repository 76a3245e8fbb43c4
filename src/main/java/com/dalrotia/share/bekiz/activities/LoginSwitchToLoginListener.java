/*
 * Back control on the login screen: in login mode it closes the screen, otherwise it restores the
 * login form by resetting the title, button text, button listener and panel visibility.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;

/**
 * LoginSwitchToLoginListener.java
 */
final class LoginSwitchToLoginListener implements View.OnClickListener {

	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new login switch to login listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	LoginSwitchToLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(this.activity.loginMode){
			this.activity.finish();
		}else{
			this.activity.titleText.setText(R.string.word_login);
			this.activity.loginButton.setText(R.string.button_login);
			this.activity.loginButton.setOnClickListener(this.activity.loginClickListener);
			this.activity.findViewById(R.id.register).setVisibility(View.GONE);
			this.activity.findViewById(R.id.login).setVisibility(View.VISIBLE);

			// Set last, so the next click on this control finishes the activity instead of
			// switching forms again.
			this.activity.loginMode = true;
		}
	}
}
