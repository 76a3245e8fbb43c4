/*
 * Lists the products of one category, chosen by the category_id_action extra and titled with
 * category_name_action, with a sort bar and the shared bottom tab bar. onCreate only finds views
 * and attaches listeners. Its last step clicks sortNewToggle, which reaches sortListener through
 * sortGroup. showLoading hides the network-error and empty views and shows a new non-cancelable
 * dialog, and onStart refreshes the cart badge.
 */
package com.dalrotia.share.bekiz.activities;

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
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.ProductListAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.ImageLoadThread;

public class ProductListActivity extends CommonMenuActivity
{

	// 当前处期tab
	private RadioGroup toggleGroup;// 底部标签组
	RadioButton toggleWelcome;
	RadioButton toggleExplore;
	RadioButton toggleSquare;
	RadioButton toggleCart;
	RadioButton toggleMore;
	// 购物车上的商品件数
	private ImageView cartImageView;
	private RadioGroup sortGroup = null;// 排序组
	RadioButton sortNewToggle = null;
	RadioButton sortPriceToggle = null;
	RadioButton sortSalesToggle = null;
	ListView productListView = null;
	ProductListAdapter productAdapter = null;

	String categoryId = null; // 上一个界面传过来的当前选中的系列
	private TextView categoryNameView = null;
	private Button backButton = null;

	ProgressDialog loadingDialog = null; // 请求URL的进度条
	ImageLoadThread productLoader = null;

	/**
	 * pageIndex starts at 0 and pageSize at 10. onCreate changes neither.
	 */
	int pageIndex = 0;
	int pageSize = 10;

	TextView emptyView = null;

	Handler handler = new ProductListHandler(this);
	// 返回上一画面
	private final View.OnClickListener backClick = new ProductListCloseListener(this);

	private RadioGroup.OnCheckedChangeListener toggleListener = new ProductListTabListener(this);

	private RadioGroup.OnCheckedChangeListener sortListener = new ProductListSortListener(this);

	// 隐藏错误和空列表提示并显示载入中
	static void showLoading(ProductListActivity activity)
	{
		// Looked up on each call, because this class keeps no field for the network error view.
		activity.findViewById(R.id.view_network_error).setVisibility(View.GONE);
		// Needs emptyView to have been found by onCreate; otherwise this line throws a
		// NullPointerException.
		activity.emptyView.setVisibility(View.GONE);
		// A new dialog replaces whatever loadingDialog held. An earlier dialog is not dismissed
		// here.
		activity.loadingDialog = new ProgressDialog(activity);
		activity.loadingDialog.setMessage(activity.getResources().getString(R.string.txt_loading));
		activity.loadingDialog.setCancelable(false);
		activity.loadingDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_list);
		ShopBekizApplication.getInstance().addActivity(this);
		// 获取从上个界面传递过来的值
		Intent intent = getIntent();
		categoryId = intent.getStringExtra("category_id_action");
		// 底部的默认排序 默认最新
		sortGroup = (RadioGroup) findViewById(R.id.product_list_rg);// 寻找单选组合
		sortGroup.setOnCheckedChangeListener(sortListener);
		sortNewToggle = (RadioButton) findViewById(R.id.toggle_as_new);
		sortPriceToggle = (RadioButton) findViewById(R.id.toggle_as_price);
		sortSalesToggle = (RadioButton) findViewById(R.id.toggle_as_sales);
		// 底部的底部导航选择
		toggleGroup = (RadioGroup) findViewById(R.id.radioGroup);// 寻找单选组合
		toggleGroup.setOnCheckedChangeListener(toggleListener);
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);// 寻找按钮
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		// 默认点击了系列猜进入的此界面 所以此界面的底部勾选悦享
		toggleExplore.setChecked(true);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);
		// 内容ListView
		productListView = (ListView) findViewById(R.id.product_list);
		// 头部文字
		categoryNameView = (TextView) findViewById(R.id.product_explore_tv);
		// Shown as it arrives. A missing extra leaves the title blank.
		categoryNameView.setText(getIntent().getStringExtra("category_name_action"));
		// 返回按钮
		backButton = (Button) findViewById(R.id.ret);
		backButton.setOnClickListener(backClick);

		emptyView = (TextView) findViewById(R.id.empty_tv);
		cartImageView = (ImageView) this.findViewById(R.id.cart_imageview);

		// Runs last, after emptyView, cartImageView, productListView and categoryId are set, so
		// whatever sortListener does in response finds them assigned.
		sortNewToggle.performClick();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every start, after onCreate has found cartImageView.
		AppUtils.updateCartBadge(this, cartImageView);
	}
}
