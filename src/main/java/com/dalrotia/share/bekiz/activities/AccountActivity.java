/*
 * Shows the account centre for a logged-in user. When the session has no user, onCreate opens
 * LoginActivity with a toActivity extra naming this screen and finishes. Otherwise it reads
 * fromMore, wires the tab bar, fills the name and level labels from the session user, and attaches
 * the back and logout handlers. onStart refreshes the cart badge.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.CategoryInfo;

/**
 * 帐号中心展示的Activity界面
 * 
 */
public class AccountActivity extends Activity {
	RadioButton toggleWelcome, toggleExplore, toggleSquare, toggleCart,
			toggleMore;
	private RadioGroup radioGroup;
	private RadioGroup.OnCheckedChangeListener checkedListener = new AccountTabListener(this);
	private ImageView cartImageView;
	//从更多页跳转至此时，页签不用切换
	boolean fromMore;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);
		if(!UserSessionManager.isLoggedIn()) {
			//自动开启登录页面
			Intent loginIntent = new Intent();
			loginIntent.setClass(AccountActivity.this, LoginActivity.class);				
			loginIntent.putExtra("toActivity", "AccountActivity");
			AccountActivity.this.startActivity(loginIntent);
			// Returning right after finish skips all view setup, and Android then goes to
			// onDestroy without calling onStart, so the unset cartImageView is never passed to
			// updateCartBadge.
			AccountActivity.this.finish();
			return;
		}
		
		// Defaults to false when the caller did not set the extra.
		fromMore = getIntent().getBooleanExtra("fromMore", false);
		
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);
		
		// The listener is already attached above, so checking More here triggers
		// AccountTabListener. When the screen was not opened from More, this call checks no tab.
		toggleMore.setChecked(fromMore);
		
		TextView accountTextView = (TextView) findViewById(R.id.AccountTextView);
		TextView levelTextView = (TextView) findViewById(R.id.LevelTextView);
		// getCurrentUser is reached only after isLoggedIn returned true above, and its result is
		// dereferenced without a null check.
		CategoryInfo userInfo = UserSessionManager.getCurrentUser();
		accountTextView.setText(userInfo.name);
		// The level label is filled from the user's icon field.
		levelTextView.setText(userInfo.icon);
		cartImageView = (ImageView) findViewById(R.id.cart_imageview);
		Button topbar_left = (Button) findViewById(R.id.topbar_left);
		topbar_left.setOnClickListener(new AccountLogoutListener2(AccountActivity.this));
		// Outside the More flow the top-left button is relabelled as Back; when opened from More
		// it keeps the layout's text.
		if(!fromMore){
			topbar_left.setText(R.string.txt_back);
		}
		Button logout = (Button) findViewById(R.id.LogoutButton);
		logout.setOnClickListener(new LogoutConfirmListener(AccountActivity.this));
	}
	@Override
	protected void onStart() {		
		super.onStart();
		//刷新购物车
		AppUtils.updateCartBadge(AccountActivity.this, cartImageView);
	}
}
