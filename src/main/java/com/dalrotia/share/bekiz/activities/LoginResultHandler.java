package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;

/**
 * LoginResultHandler.java
 */
final class LoginResultHandler extends Handler {

	/** The activity. */
	private LoginActivity activity;

	/**
	 * Instantiates a new login result handler.
	 * 
	 * @param activity
	 *            the activity
	 */
	LoginResultHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Shared by the login and register threads. Whenever a progress dialog exists, any message
		// closes it and clears it, whatever the result.
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
			LoginActivity.clearProgressDialog(this.activity);
		}

		// 4 network error, 0 wrong credentials, 1 login success, 2 registration rejected, 3
		// registration success; both successes open the target screen and close.
		switch (msg.what) {
		case 4:
			Toast.makeText(this.activity, "通讯错误，请检查网络或稍后再试。", Toast.LENGTH_SHORT).show();
			break;

		case 0:
			Toast.makeText(this.activity, R.string.warn_wrong, Toast.LENGTH_SHORT).show();
			break;

		case 1:
			Toast.makeText(this.activity, "登录成功。", Toast.LENGTH_SHORT).show();
			LoginActivity.gotoTargetActivity(this.activity);
			this.activity.finish();
			break;

		case 2:
			Toast.makeText(this.activity, R.string.warn_mail, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.activity, "注册成功啦~", Toast.LENGTH_SHORT).show();
			LoginActivity.gotoTargetActivity(this.activity);
			this.activity.finish();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
