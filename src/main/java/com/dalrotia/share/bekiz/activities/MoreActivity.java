/*
 * Shows the "my" page: seven rows, each opening its screen through its own click listener. The
 * static selected flag is set by MainActivity.updateSelectedFlags while this tab is current and
 * cleared whenever this activity pauses.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dalrotia.share.bekiz.R;

/**
 * 我的页面
 */
public class MoreActivity extends CommonActivity {
	private LinearLayout accountManageLayout;
	private LinearLayout aboutLayout;
	private LinearLayout addressLayout;
	private LinearLayout favoriteLayout;
	private LinearLayout helpLayout;
	private LinearLayout myOrderLayout;
	private LinearLayout smsLayout;
	/**
	 * Static, so it is shared by all instances and written from MainActivity as well as here.
	 */
	public static boolean selected = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_more);
		// setDialogContext must run after setContentView.
		setDialogContext(MoreActivity.this);
		
		this.accountManageLayout = ((LinearLayout) findViewById(R.id.AccountManageLinearLayout));
		this.myOrderLayout = ((LinearLayout) findViewById(R.id.MyOrderLinearLayout));
		this.addressLayout = ((LinearLayout) findViewById(R.id.MoreAddressLinearLayout));
		this.favoriteLayout = ((LinearLayout) findViewById(R.id.MoreFavoriteLinearLayout));
		this.smsLayout = ((LinearLayout) findViewById(R.id.MoreMySmsLinearLayout));
		this.helpLayout = ((LinearLayout) findViewById(R.id.MoreMyHelpLinearLayout));
		this.aboutLayout = ((LinearLayout) findViewById(R.id.MoreAboutLinearLayout));
		
		this.accountManageLayout.setOnClickListener(new MoreAccountClickListener(this));
		this.myOrderLayout.setOnClickListener(new MoreOrdersClickListener(this));
		this.addressLayout.setOnClickListener(new MoreLoginClickListener(this));
		this.favoriteLayout.setOnClickListener(new MoreFavoritesClickListener(this));
		this.smsLayout.setOnClickListener(new MorePrivateMsgClickListener(this));
		this.helpLayout.setOnClickListener(new MoreHelpClickListener(this));
		this.aboutLayout.setOnClickListener(new MoreAboutClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Boolean.valueOf(intent.getBooleanExtra("FromGroup", false));
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Pausing means this page is no longer in front, so the flag is reset until MainActivity
		// sets it again.
		if (selected) {
			selected = false;
		}
		super.onPause();
	}
}
