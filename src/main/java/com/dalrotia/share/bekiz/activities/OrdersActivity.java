/*
 * Shows the signed-in user's orders in a list under the shared bottom tab bar, and sends anyone
 * not logged in to LoginActivity instead. onCreate builds a SimpleAdapter over the orders list,
 * shows a non-cancelable loading dialog and starts an OrderListThread with handler and pageIndex.
 * The thread is cancelled in onPause. onResume starts a new one only while loadingDialog is still
 * non-null, so dismissLoadingDialog clearing that field is what marks loading as finished. onStart
 * refreshes the cart badge each time the screen becomes visible.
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
import android.widget.SimpleAdapter;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

import java.util.ArrayList;

public class OrdersActivity extends Activity
{
	ListView orderListView = null;
	OrderListThread orderLoader = null;
	int pageIndex = 0;

	ProgressDialog loadingDialog = null;
	View networkErrorView = null;

	SimpleAdapter orderAdapter = null;
	ArrayList orders = null;
	/**
	 * Matched to viewIds by position: a row's "ordernum" value goes to OrderNumTextView,
	 * "totalprice" to TotalPriceTextView, and so on, so both arrays must keep the same length and
	 * order.
	 */
	final String[] mapKeys = new String[]
			{ "ordernum", "totalprice", "ordertime", "state" };
	private final int[] viewIds = new int[]
			{ R.id.OrderNumTextView, R.id.TotalPriceTextView, R.id.OrderTimeTextView, R.id.StateTextView };

	/**
	 * Read from the intent extra of the same name. When true, the More tab is left unchecked and
	 * the back button shows txt_back.
	 */
	boolean fromMenu = false;

	private Handler handler = new OrdersHandler(this);

	// 当前处期tab
	private RadioGroup toggleGroup; // 单选组合
	RadioButton toggleWelcome;
	RadioButton toggleExplore;
	RadioButton toggleSquare;
	RadioButton toggleCart;
	RadioButton toggleMore;

	// 购物车上的商品件数
	private ImageView cartImageView;

	private RadioGroup.OnCheckedChangeListener checkedListener = new OrdersTabCheckListener(this);

	// 关闭载入提示
	static void dismissLoadingDialog(OrdersActivity activity)
	{
		// Repeated calls do no harm. Setting the field to null afterwards is what onResume checks
		// before it starts another loader.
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
		setContentView(R.layout.orders);

		// 如果没有登录就跳转到登录界面
		if (UserSessionManager.isLoggedIn() == false)
		{
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("toActivity", "OrdersActivity");
			startActivity(intent);
			// After finish and return, loadingDialog and orderLoader stay null, so onPause and
			// onResume have nothing to cancel or restart.
			finish();
			return;
		}

		// 添加进销毁单例
		ShopBekizApplication.getInstance().addActivity(this);
		cartImageView = (ImageView) this.findViewById(R.id.cart_imageview);
		fromMenu = getIntent().getBooleanExtra("fromMenu", false);

		toggleGroup = (RadioGroup) findViewById(R.id.radioGroup);// 寻找单选组合
		toggleGroup.setOnCheckedChangeListener(checkedListener);
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);// 寻找按钮
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);
		// checkedListener is already attached to the RadioGroup, so checking More here, when
		// fromMenu is false, notifies it.
		toggleMore.setChecked(!fromMenu);

		networkErrorView = findViewById(R.id.view_network_error);

		// The adapter is built over this list, so each entry is expected to be a Map keyed by
		// mapKeys.
		orders = new ArrayList();
		// 获取各组件
		orderAdapter = new SimpleAdapter(this, orders,// 需要绑定的数据
				R.layout.order_item,// 每一行的布局
				// 动态数组中的数据源的键对应到定义布局的View中
				mapKeys, viewIds);

		orderListView = (ListView) findViewById(R.id.OrderListView);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnItemClickListener(new OrdersItemClickListener(this));

		// 返回按钮
		Button backButton = (Button) findViewById(R.id.topbar_left);
		if (fromMenu)
		{
			backButton.setText(R.string.txt_back);
		}
		backButton.setOnClickListener(new OrdersBackClickListener(this));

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

		// 开始载入订单
		orderLoader = new OrderListThread(this, this, handler, pageIndex);
		orderLoader.start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The loader is cancelled here; onResume starts it again if its dialog is still up.
		if (orderLoader != null)
		{
			orderLoader.cancel();
			orderLoader = null;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (orderLoader == null && loadingDialog != null)
		{
			// Restarts from the current pageIndex rather than from zero.
			orderLoader = new OrderListThread(this, this, handler, pageIndex);
			orderLoader.start();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AppUtils.updateCartBadge(this, cartImageView);
	}
}
