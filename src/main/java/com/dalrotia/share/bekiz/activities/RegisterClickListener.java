package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RegisterClickListener.java
 */
final class RegisterClickListener implements View.OnClickListener {

	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new register click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks run in order and stop at the first failure, showing one toast: empty name, name
	 * lacking '@' or '.', empty password, bad format, mismatch.
	 */
	@Override
	public final void onClick(View v) {
		// name
		if (AppUtils.isAnyEmpty(this.activity.regNameEdit)) {
			Toast.makeText(this.activity, R.string.warn_name, Toast.LENGTH_SHORT).show();
		} else if (!this.activity.regNameEdit.getText().toString().contains("@") 
				|| !this.activity.regNameEdit.getText().toString().contains(".")) {
			Toast.makeText(this.activity, R.string.warn_bad_name, Toast.LENGTH_SHORT).show();
		} else {
			// password
			if (AppUtils.isAnyEmpty(this.activity.regPassword1Edit)) {
				Toast.makeText(this.activity, R.string.warn_password, Toast.LENGTH_SHORT).show();
			} else {
				String password = this.activity.regPassword1Edit.getText().toString();
				// Inside a character class '|' is literal, so it is accepted too. password is the text
				// of the first password field; length 6 to 16: "abc12" fails, "abc123" passes.
				Pattern p = Pattern.compile("^[a-z|0-9|A-Z]+$");
				Matcher m = p.matcher(password);
				if (!m.matches() || password.length() < 6 || password.length() > 16) {
					Toast.makeText(this.activity, R.string.warn_bad_format, Toast.LENGTH_SHORT).show();
				} else if (!password.equals(this.activity.regPassword2Edit.getText().toString())) {
					Toast.makeText(this.activity, R.string.warn_pass_match, Toast.LENGTH_SHORT).show();
				} else {
					LoginActivity.startRegister(this.activity);
				}
			}
		}
	}
}
