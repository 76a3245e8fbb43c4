/*
 * Hosts both login and registration on one screen, with loginMode recording which form is showing.
 * Starting a login or registration shows a progress dialog and then launches a worker thread.
 * LoginResultHandler receives the outcome. The "toActivity" extra names the screen that
 * gotoTargetActivity reopens after a successful login.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

public class LoginActivity extends Activity {
	private Button cancelButton;
	/**
	 * Set by startLogin/startRegister; clearProgressDialog only drops the reference.
	 */
	ProgressDialog progressDialog = null;
	boolean loginMode = true;
	Button loginButton;
	private LinearLayout newRegLayout;
	public Handler handler = new LoginResultHandler(this);
	EditText passwordEdit;
	EditText regPassword1Edit;
	EditText regPassword2Edit;
	EditText regNameEdit;
	EditText userNameEdit;
	TextView titleText;
	/**
	 * Exact class-name string from the caller's intent, or null when the caller gave none.
	 */
	String toActivity = null;
	final View.OnClickListener loginClickListener = new LoginClickListener(this);
	final View.OnClickListener registerClickListener = new RegisterClickListener(this);

	/**
	 * Drops the reference without dismissing the dialog.
	 */
	static void clearProgressDialog(LoginActivity activity) {
		activity.progressDialog = null;
	}

	// 登录成功后跳转到来源页面
	static void gotoTargetActivity(LoginActivity activity) {
		// Matches exact strings; null or any other value starts nothing. For example,
		// FavoritesActivity sends "FavoritesActivity", which reopens it reordered to the front.
		if (activity.toActivity != null) {
			if (activity.toActivity.equals("OrderCarActivity")) {
				// Started without FLAG_ACTIVITY_REORDER_TO_FRONT, unlike the other targets, so a
				// new instance is created.
				activity.startActivity(new Intent(activity, OrderCarActivity.class));
			} else if (activity.toActivity.equals("AccountActivity")) {
				Intent intent = new Intent(activity, AccountActivity.class);
				// With FLAG_ACTIVITY_REORDER_TO_FRONT an existing instance of the
				// target is brought forward instead of a second one being created.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
			} else if (activity.toActivity.equals("FavoritesActivity")) {
				Intent intent = new Intent(activity, FavoritesActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
			} else if (activity.toActivity.equals("OrdersActivity")) {
				Intent intent = new Intent(activity, OrdersActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
			} else if (activity.toActivity.equals("PrivateMsgActivity")) {
				Intent intent = new Intent(activity, PrivateMsgActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
			} else if (activity.toActivity.equals("AddressActivity")) {
				Intent intent = new Intent(activity, AddressActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
			}
		}
	}

	static void startLogin(LoginActivity activity) {
		// Shown before the thread starts so the dialog exists when the handler receives the
		// result.
		activity.progressDialog = ProgressDialog.show(activity, null, "登录中，请稍候...", true);
		new LoginThread(activity).start();
	}

	static void startRegister(LoginActivity activity) {
		activity.progressDialog = ProgressDialog.show(activity, null, "注册中，请稍候......", true);
		new RegisterThread(activity).start();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);
		// 记录进入统计
		AppUtils.sendStat(this, 8001);
		// May be null, in which case nothing is reopened after login.
		this.toActivity = getIntent().getStringExtra("toActivity");
		this.cancelButton = ((Button) findViewById(R.id.topbar_left));
		this.cancelButton.setText(R.string.button_cancel);
		this.cancelButton.setOnClickListener(new LoginSwitchToLoginListener(this));
		this.loginButton = ((Button) findViewById(R.id.topbar_right));
		this.loginButton.setText(R.string.button_login);
		this.loginButton.setOnClickListener(this.loginClickListener);
		this.titleText = ((TextView) findViewById(R.id.topbar_txt));
		this.titleText.setText(R.string.word_login);
		this.userNameEdit = ((EditText) findViewById(R.id.userName));
		this.passwordEdit = ((EditText) findViewById(R.id.UserPassword));
		this.regNameEdit = ((EditText) findViewById(R.id.regName));
		this.regPassword1Edit = ((EditText) findViewById(R.id.regPassword1));
		this.regPassword2Edit = ((EditText) findViewById(R.id.regPassword2));
		this.newRegLayout = ((LinearLayout) findViewById(R.id.newreg));
		
		// Tapping the new-registration row switches the screen into registration mode.
		this.newRegLayout.setOnClickListener(new LoginSwitchToRegisterListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen in login mode. In registration mode it returns to the login form
		// instead, and consumes the key in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.loginMode)
				finish();
			else {
				this.titleText.setText(R.string.word_login);
				this.loginButton.setText(R.string.button_login);
				// Rebinds loginClickListener so the top-right button logs in again after leaving
				// registration mode.
				this.loginButton.setOnClickListener(this.loginClickListener);
				findViewById(R.id.register).setVisibility(View.GONE);
				findViewById(R.id.login).setVisibility(View.VISIBLE);
				this.loginMode = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
