/*
 * Switches the login screen to its registration form: it sends a statistics event first, then
 * retitles the shared button and points it at registerClickListener.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * LoginSwitchToRegisterListener.java
 */
final class LoginSwitchToRegisterListener implements View.OnClickListener {

	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new login switch to register listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	LoginSwitchToRegisterListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(this.activity, 8002);

		this.activity.titleText.setText(R.string.word_reg);
		this.activity.loginButton.setText(R.string.button_reg);
		// One button serves both forms, so its listener must be swapped together with its text, or
		// a tap would submit the other form.
		this.activity.loginButton.setOnClickListener(this.activity.registerClickListener);
		this.activity.findViewById(R.id.login).setVisibility(View.GONE);
		this.activity.findViewById(R.id.register).setVisibility(View.VISIBLE);
		
		this.activity.loginMode = false;
	}
}
