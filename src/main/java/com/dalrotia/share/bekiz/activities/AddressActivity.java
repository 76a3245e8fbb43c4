/*
 * Lists the current user's delivery addresses. onCreate reads cartFlag: "101" is the checkout
 * flow, with the Cart tab checked and an alert shown, and any other value is the More flow. It
 * then wires the list and buttons to listener classes. Every onStart refreshes the cart badge,
 * shows a progress dialog and starts an AppListThread for the session user's id, with handler as
 * its callback. showAddresses either fills the list or, when the list is empty, opens
 * AddAddressActivity in new-address mode and finishes this screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.AddressListAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.thread.AppListThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的收货地址列表Activity
 * 
 */
public class AddressActivity extends Activity {
	
	/**
	 * Taken from the caller's extras; "101" marks the checkout flow, and the value is also passed
	 * to each AddressListAdapter.
	 */
	String cartFlag = "";//购物车标识
	public Button rightButton;//编辑地址
	public ListView addressListView;

	/**
	 * Replaced by the list given to showAddresses when that list is non-empty.
	 */
	List addresses = new ArrayList();
	
	private Button leftButton;
	private TextView titleView;//收货地址列表
	private TextView alertTextView;
	private ImageView cartImageView;
	RadioButton toggleWelcome, toggleExplore, toggleSquare, toggleCart,
			toggleMore;
	private RadioGroup radioGroup;
	private AddressListAdapter addressAdapter;
	private LinearLayout emptyLayout;
	
	/**
	 * A fresh loader is created on each onStart.
	 */
	AppListThread addressTask = null;
	
	ProgressDialog progressDialog = null;
	
	private RadioGroup.OnCheckedChangeListener checkedListener = new AddressTabListener(this);
	
	/***
	 * 接收地址列表数据的Handler
	 */
	private Handler handler = new AddressHandler(this);

	/**
	 * 清除加载等待框的引用
	 */
	static void clearProgressDialog(AddressActivity activity) {
		// Only drops the reference; the dialog itself is not dismissed here.
		activity.progressDialog = null;
	}

	/**
	 * 设置地址列表
	 * @param list
	 */
	public final void showAddresses(List list) {
		addressListView.setVisibility(View.VISIBLE);
		// A non-empty result hides the edit button and the empty layout and builds a new adapter.
		// An empty one opens the add form with page_flag 1 and finishes this screen, so the list
		// is never filled.
		if(list.size() != 0) {
			rightButton.setVisibility(View.GONE);
			addresses = list;
			emptyLayout.setVisibility(View.GONE);
			addressListView.setVisibility(View.VISIBLE);
			addressAdapter = new AddressListAdapter(this, list, cartFlag);
			addressListView.setAdapter(addressAdapter);
		} else {
			Intent addAddressIntent = new Intent(AddressActivity.this, AddAddressActivity.class);
			addAddressIntent.putExtra("addressFlag", "101");
			addAddressIntent.putExtra("page_flag", 1);//页面来源的标识
			AddressActivity.this.startActivity(addAddressIntent);
			AddressActivity.this.finish();
		}
		
		// Runs in both branches, even after finish, and scrolls the list back to its first row.
		addressListView.setSelection(0);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_show);
		//获取传递的参数
		Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so callers must pass extras. A missing cartFlag
		// leaves it null, which takes the More branch below.
		cartFlag = extras.getString("cartFlag");
		
		//定义界面需要用到的一些组件
		leftButton = (Button) findViewById(R.id.topbar_left);
		rightButton = (Button) findViewById(R.id.topbar_right);
		titleView = (TextView) findViewById(R.id.topbar_txt);
		cartImageView = (ImageView) findViewById(R.id.cart_imageview);
		emptyLayout = (LinearLayout) findViewById(R.id.AddressShowNotLinearLayout);
		emptyLayout.setVisibility(View.GONE);
		alertTextView=(TextView) findViewById(R.id.AddressAlertTextView);
		
		leftButton.setTextSize(11);
		rightButton.setText("编辑地址");
		rightButton.setTextSize(11);
		titleView.setText("收货地址列表");
		
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		// Attached before either tab is checked below, so that setChecked call reaches
		// AddressTabListener.
		radioGroup.setOnCheckedChangeListener(checkedListener);
		
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);
		
		if("101".equals(cartFlag)){
			leftButton.setText("结算中心");
			toggleCart.setChecked(true);
			alertTextView.setVisibility(View.VISIBLE);
		} else { 
			leftButton.setText("更多");
			toggleMore.setChecked(true);
			alertTextView.setVisibility(View.GONE);
		}
		addressListView = (ListView) findViewById(R.id.AddressShowListView);
		addressListView.setVerticalScrollBarEnabled(false);
		addressListView.setDivider(null);
		AddressItemClickListener addrListener = new AddressItemClickListener(this);
		//设置列表中某节点的点击动作处理
		addressListView.setOnItemClickListener(addrListener);
		leftButton.setOnClickListener(new AddressCloseListener(AddressActivity.this));
		rightButton.setOnClickListener(new AddressAddListener(AddressActivity.this));
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		//刷新购物车角标
		AppUtils.updateCartBadge(AddressActivity.this, cartImageView);
		
		// The dialog and a new load start on every start, so coming back from the add or edit form
		// reloads the list.
		progressDialog = ProgressDialog.show(this, null, "获取地址列表中，请稍候...", true);
		// getCurrentUser is dereferenced directly, so this screen needs a logged-in session.
		String userId = UserSessionManager.getCurrentUser().id;
		addressTask = new AppListThread(this, handler, userId);
		addressTask.start();
	}
}
