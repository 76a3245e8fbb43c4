/*
 * Shows the signed-in user's private messages under the shared bottom tab bar, and redirects to
 * LoginActivity when no one is logged in. onCreate shows a non-cancelable loading dialog and
 * starts a PrivateMsgThread with handler. onPause cancels that thread, and onResume starts a new
 * one while loadingDialog is non-null, so dismissLoadingDialog clearing that field ends the
 * restarts. messageAdapter is not created in this class; if it exists, onDestroy releases its
 * icons and detaches it from messageListView.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.PrivateMsgAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

import java.util.List;

public class PrivateMsgActivity extends Activity
{

	ListView messageListView;
	PrivateMsgAdapter messageAdapter;
	ProgressDialog loadingDialog = null;
	View networkErrorView = null;
	List messages;

	PrivateMsgThread messageLoader = null;
	Handler handler = new PrivateMsgHandler(this);

	// 当前处期tab
	private RadioGroup toggleGroup; // 单选组合
	RadioButton toggleWelcome;
	RadioButton toggleExplore;
	RadioButton toggleSquare;
	RadioButton toggleCart;
	RadioButton toggleMore;
	// 购物车上的商品件数
	private ImageView cartImageView;

	private RadioGroup.OnCheckedChangeListener checkedListener = new PrivateMsgTabListener(this);

	// 关闭载入提示
	static void dismissLoadingDialog(PrivateMsgActivity activity)
	{
		// Repeated calls do no harm. Clearing the field stops onResume from starting another
		// loader.
		if (activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_msg);

		// 如果没有登录就跳转到登录界面
		if (UserSessionManager.isLoggedIn() == false)
		{
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("toActivity", "PrivateMsgActivity");
			startActivity(intent);
			// After finish and return, the adapter, list view, dialog and loader are all still
			// null, and the null checks in onPause, onResume and onDestroy allow for that.
			finish();
			return;
		}

		cartImageView = (ImageView) this.findViewById(R.id.cart_imageview);
		UserSessionManager.getCartNumber(this);

		// 添加进销毁单例
		ShopBekizApplication.getInstance().addActivity(this);

		// 底部tab切换
		toggleGroup = (RadioGroup) findViewById(R.id.radioGroup);// 寻找单选组合
		toggleGroup.setOnCheckedChangeListener(checkedListener);
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);// 寻找按钮
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);
		// The More tab is always checked on this screen. checkedListener is already attached, so
		// it is notified of this change.
		toggleMore.setChecked(true);

		networkErrorView = findViewById(R.id.view_network_error);
		Button backButton = (Button) findViewById(R.id.topbar_left);
		backButton.setOnClickListener(new PrivateMsgCloseListener(this));

		// 消息列表控件
		messageListView = (ListView) findViewById(R.id.private_msg);

		// 首次显示时隐藏网络错误提示
		networkErrorView.setVisibility(View.GONE);

		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
		// 首次载入时提示正在载入
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.txt_loading));
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		// 开始载入消息
		messageLoader = new PrivateMsgThread(this, this, handler);
		messageLoader.start();
	}

	@Override
	protected void onDestroy()
	{
		// Runs before super.onDestroy. The adapter's icons are released first, and then the list
		// drops the adapter so it stops using one whose icons are gone.
		if (messageAdapter != null)
		{
			messageAdapter.recycleIcons();
		}
		if (messageListView != null)
		{
			messageListView.setAdapter(null);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Cancelled on pause; onResume starts it again if its dialog is still up.
		if (messageLoader != null)
		{
			messageLoader.cancel();
			messageLoader = null;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (messageLoader == null && loadingDialog != null)
		{
			// Built with the same arguments as in onCreate.
			messageLoader = new PrivateMsgThread(this, this, handler);
			messageLoader.start();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every start, so the badge reflects cart changes made on other screens.
		AppUtils.updateCartBadge(this, cartImageView);
	}
}
