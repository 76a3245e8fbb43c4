/*
 * Tab host built on ActivityGroup, with five tabs (welcome, explore, square, cart, more) below one
 * top bar. The tab is picked from the "main_activity_index_action" extra on create and on each new
 * intent. selectTab clicks the matching radio button so MainTabChangeListener reacts as it would
 * to a user tap. updateSelectedFlags sets static flags on the tab activities so at most one is
 * marked current. The options menu opens orders, favorites or help, or asks to exit. Back also
 * asks to exit, and onStart swaps the login and account buttons to match the session.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * 分类列表  欢迎页 跟 一系列页面跳转
 */
public class MainActivity extends ActivityGroup {
	Handler handler = new MainHandler(this);
	Button leftButton;
	LinearLayout mainLayout;
	Button rightButton;
	Button rightButton2;
	private RadioGroup tabGroup;
	TextView titleText;
	/**
	 * Static so other activities can refresh the badge through refreshCartIcon without a
	 * reference; it holds the view from the latest onCreate.
	 */
	static ImageView cartImageView;
	RadioButton welcomeToggle;
	RadioButton exploreToggle;
	RadioButton squareToggle;
	RadioButton cartToggle;
	RadioButton moreToggle;
	ActivityTabType currentTab;
	LinearLayout topBarLayout;

	/**
	 * -1, the default for a missing extra, selects the welcome tab; indexes above 4 select
	 * nothing. For example, 3 clicks the cart toggle, which fires the group's change listener.
	 */
	private void selectTab(int index) {
		if (index != -1) {
			switch (index) {
			case 0:
				welcomeToggle.performClick();
				break;
			case 1:
				exploreToggle.performClick();
				break;
			case 2:
				squareToggle.performClick();
				break;
			case 3:
				cartToggle.performClick();
				break;
			case 4:
				moreToggle.performClick();
				break;
			default:
				break;
			}
		} else {
			welcomeToggle.performClick();
		}
	}

	/**
	 * Relies on the static view set in onCreate; before that it is null.
	 */
	public static void refreshCartIcon(Activity activity) {
		AppUtils.updateCartBadge(activity, cartImageView);
	}

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new MainTabChangeListener(this);

	/**
	 * OK goes to LogoutClickListener and Cancel to MainDismissListener.
	 */
	private void showExitDialog(Context context) {
		DialogInterface.OnClickListener okClickListener = new LogoutClickListener(this);
		DialogInterface.OnClickListener cancelClickListener = new MainDismissListener(this);

		new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.dialog_info_exit)
				.setPositiveButton(R.string.txt_ok,
						okClickListener)
				.setNegativeButton(R.string.txt_cancel,
						cancelClickListener).create().show();
	}

	// 只标记当前标签页对应的页面为选中
	static void updateSelectedFlags(MainActivity activity) {
		// Every flag is reset first so only the current tab's flag ends up true; if currentTab is
		// null or unmatched, all stay false.
		WelcomeActivity.needsRefresh = false;
		ExploreActivity.needsReset = false;
		SquareActivity.needsRefresh = false;
		CartActivity.selected = false;
		MoreActivity.selected = false;
		if (activity.currentTab == ActivityTabType.WelcomeActivity) {
			WelcomeActivity.needsRefresh = true;
		} else if (activity.currentTab == ActivityTabType.ExploreActivity) {
			ExploreActivity.needsReset = true;
		} else if (activity.currentTab == ActivityTabType.SquareActivity) {
			SquareActivity.needsRefresh = true;
		} else if (activity.currentTab == ActivityTabType.CartActivity) {
			CartActivity.selected = true;
		} else if (activity.currentTab == ActivityTabType.MoreActivity) {
			MoreActivity.selected = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		ShopBekizApplication.getInstance().addActivity(this);
		// Started on every creation of this activity.
		new ChannelRegisterThread(this).start();
		this.topBarLayout = ((LinearLayout) findViewById(R.id.MainTopBarLinearLayout));
		this.mainLayout = ((LinearLayout) findViewById(R.id.mainLinear));

		this.leftButton = ((Button) findViewById(R.id.topbar_left));
		// Size in pixels, sized for the logo background set next.
		this.leftButton.setWidth(57);
		this.leftButton.setHeight(36);
		leftButton.setBackgroundResource(R.drawable.shop_logo);
		this.rightButton = ((Button) findViewById(R.id.topbar_right));
		this.rightButton2 = ((Button) findViewById(R.id.topbar_right2));
		this.titleText = ((TextView) findViewById(R.id.topbar_txt));
		this.tabGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		this.tabGroup.setOnCheckedChangeListener(this.tabCheckListener);
		this.welcomeToggle = (RadioButton) this
				.findViewById(R.id.toggle_welcome);
		this.exploreToggle = (RadioButton) this
				.findViewById(R.id.toggle_explore);
		this.squareToggle = (RadioButton) this.findViewById(R.id.toggle_square);
		this.cartToggle = (RadioButton) this.findViewById(R.id.toggle_cart);
		this.moreToggle = ((RadioButton) this.findViewById(R.id.toggle_more));
		this.cartImageView = ((ImageView) findViewById(R.id.cart_imageview));
		// A missing extra gives -1, which opens the welcome tab.
		selectTab(getIntent().getIntExtra("main_activity_index_action", -1));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 记录菜单栏弹出
		AppUtils.sendStat(this, 8033);
		// Item ids 1 to 4 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 1, R.string.menu_order).setIcon(
				R.drawable.menu_order);
		menu.add(0, 2, 2, R.string.menu_folder).setIcon(
				R.drawable.menu_folder);
		menu.add(0, 3, 3, R.string.menu_help).setIcon(R.drawable.menu_help);
		menu.add(0, 4, 4, R.string.menu_exit).setIcon(
				R.drawable.menu_setting);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int action = intent.getIntExtra("main_activity_index_action", -1);
		selectTab(action);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();
		switch (item.getItemId()) {
		// Placed first but reached only for ids other than 1 to 4, which fall through to the
		// superclass.
		default:
			return super.onOptionsItemSelected(item);
		case 1:
			// 记录订单列表打开
			AppUtils.sendStat(this, 8034);
			intent.setClass(this, OrdersActivity.class);
			intent.putExtra("fromMenu", true);
			// "fromMenu" makes the target label its left button as back and leave the More tab
			// unchecked.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			return true;
		case 2:
			// 记录收藏列表打开
			AppUtils.sendStat(this, 8035);
			intent.setClass(this, FavoritesActivity.class);
			intent.putExtra("fromMenu", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			return true;
		case 3:
			// 记录帮助打开
			AppUtils.sendStat(this, 8036);
			intent.setClass(this, HelpWebViewActivity.class);
			// Bundled asset page; no "fromMore" extra is passed, so the help screen shows a back
			// label and an unchecked More tab.
			intent.putExtra("URL",
					"file:///android_asset/html/sec_opt_question.html");
			startActivity(intent);
			return true;
		case 4:
			// 记录弹出退出提示对话框
			AppUtils.sendStat(this, 8037);
			showExitDialog(this);
			return true;
		}
	}

	@Override
	protected void onStart() {
		// Runs on every start, including after returning from login, so the top-right button
		// matches the current session: logged out shows the login button, logged in shows the
		// account button.
		AppUtils.updateCartBadge(this, this.cartImageView);
		if (!UserSessionManager.isLoggedIn()) {
			this.rightButton2.setVisibility(View.GONE);
			this.rightButton.setVisibility(View.VISIBLE);
			this.rightButton.setText(R.string.button_login);
			this.rightButton.setOnClickListener(new LoginOpenListener(this));
		} else {
			this.rightButton.setVisibility(View.GONE);
			this.rightButton2.setVisibility(View.VISIBLE);
			this.rightButton2.setOnClickListener(new AccountOpenListener(this));
		}
		super.onStart();
	}
}
