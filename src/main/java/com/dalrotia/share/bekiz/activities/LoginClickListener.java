/*
 * Validates the login form on click: the user name is checked first, then the password, and
 * LoginActivity.startLogin is called only when both are non-empty.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * LoginClickListener.java
 */
final class LoginClickListener implements View.OnClickListener {

	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new login click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only the first empty field gets a toast, so an empty name hides any password warning.
		if (AppUtils.isAnyEmpty(this.activity.userNameEdit)) {
			Toast.makeText(this.activity, R.string.warn_name, Toast.LENGTH_SHORT).show();
		} else if (AppUtils.isAnyEmpty(this.activity.passwordEdit)) {
			Toast.makeText(this.activity, R.string.warn_password, Toast.LENGTH_SHORT).show();
		} else {
			LoginActivity.startLogin(this.activity);
		}
	}
}
