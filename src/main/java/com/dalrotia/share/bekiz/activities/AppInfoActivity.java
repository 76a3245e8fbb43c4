/*
 * Shows details of one app from the package name, icon name, display name and installed flag
 * passed as extras. onCreate sets the name and back button and makes the bottom button either Run
 * or a download button that is not yet clickable. It also checks the Square tab and starts a
 * SingleAppThread under a loading dialog, with an AppInfoHandler as callback. showAppDetails reads
 * the loaded app's shop text. onStart reloads the icon and restarts the loader when onStop has
 * dropped it, and onStop cancels the loader and recycles the icon bitmap.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.SingleAppThread;

/**
 * 应用详情Activity
 * 
 */
public class AppInfoActivity extends CommonMenuActivity {

	//返回按钮
	private Button returnButton = null;
	//下载按钮
	Button downloadButton;

	//所选中的程序的包名
	String packageName = "";
	//所选中程序的名字
	private String appName = "";
	//所选中的程序对应icon图
	private String appIconName = "";
	//单个程序详情加载线程
	SingleAppThread detailLoader = null;
	//数据加载显示等待对话框
	public ProgressDialog loadingDialog = null;
	//底部标签切换的单选框组
	private RadioGroup radioGroup;
	//单选框按钮
	RadioButton toggleWelcome, toggleExplore, toggleSquare, toggleCart,
				toggleMore;
	//应用的icon
	private Drawable appIcon = null;
	
	//购物车右上角的角标图标
	private ImageView cartImageView;
	
	//加载异步数据成功的Handler
	Handler handler = new AppInfoHandler(this);
	/**
	 * 单选框按钮的监听处理事件
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new AppInfoTabListener(
			this);
	/**
	 * 点击返回按钮事件
	 */
	private final View.OnClickListener returnClickListener = new AppInfoBackListener(
			this);
	/**
	 * 页面启动
	 * 运行按钮的处理事件
	 */
	private View.OnClickListener runClickListener = new AppLaunchClickListener(this);
	/**
	 * 未安装时点击下载事件
	 */
	private View.OnClickListener downloadClickListener = new AppInfoDownloadListener(this);

	/**
	 * 显示程序的介绍信息，没有时显示默认提示
	 */
	static void showAppDetails(AppInfoActivity activity) {
		// Needs detailLoader to be non-null. Falls back to a fixed message when there is no loaded
		// app or its shop text is null or empty.
		TextView detailsTextView = (TextView) activity.findViewById(R.id.app_details);
		if (activity.detailLoader.getApp() != null
				&& activity.detailLoader.getApp().shop != null
				&& !activity.detailLoader.getApp().shop.equals("")) {
			detailsTextView.setText(activity.detailLoader.getApp().shop);
		} else {
			detailsTextView.setText("没有该程序的介绍信息。");
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.app_info);
		//Activity的添加
		ShopBekizApplication.getInstance().addActivity(this);
		cartImageView = (ImageView) findViewById(R.id.cart_imageview);
		Bundle extras = this.getIntent().getExtras();
		// Without extras every value keeps its default: empty names and installed false, so the
		// download branch is taken.
		boolean installed = false;
		if (extras != null) {
			//包名
			packageName = extras.getString("package_name");
			//安装标识
			installed = extras.getBoolean("installed_flag");
			//icon名
			appIconName = extras.getString("app_icon");
			//应用的名字
			appName = extras.getString("app_name");
		}
		//赋值
		TextView nameTextView = (TextView)this.findViewById(R.id.app_name);
		nameTextView.setText(appName);

		// 获取返回按钮实例,并设置监听
		returnButton = (Button) this.findViewById(R.id.ret);
		returnButton.setOnClickListener(returnClickListener);

		// 获取底部下载实例并初始化
		downloadButton = (Button) this.findViewById(R.id.app_download);

		// Installed apps get the run listener. Otherwise the download listener is attached, but
		// the button stays unclickable and does nothing until it is made clickable again.
		if (installed) {
			//按钮修改,并切换监听
			downloadButton.setText("运行");
			downloadButton.setOnClickListener(runClickListener);
		} else {
			//按钮修改,并切换监听
			downloadButton.setText("免费下载");
			downloadButton.setOnClickListener(downloadClickListener);
			//下载按钮暂不可点击
			downloadButton.setClickable(false);
		}
		
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		// This is checked after the listener is set above, so AppInfoTabListener runs for
		// it.
		toggleSquare.setChecked(true);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);

		//创建数据加载等待圈
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加载中，请稍候...");
		loadingDialog.show();
		//启动异步加载数据获取所选的程序的详情数据
		detailLoader = new SingleAppThread(this, handler, packageName);
		detailLoader.start();
	}

	@Override
	protected void onStart() {
		// A catch-all around the icon work, so a failure only prints a stack trace and the loader
		// check below still runs.
		try {
			AppUtils.updateCartBadge(AppInfoActivity.this, cartImageView);
			//动态加载icon，加载拿失败时采用默认的icon
			if (!appIconName.equals("")) {
				//根据icon名加载icon图片
				appIcon = AppUtils.loadShareDrawable(this, appIconName);
			}
			ImageView appIconView = (ImageView) this.findViewById(R.id.app_icon);

			// 如果对应图标文件不存在，应该载入默认图标
			if (appIcon != null) {
				appIconView.setBackgroundDrawable(appIcon);
			} else {
				appIconView
						.setBackgroundResource(R.drawable.some_app);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onStop drops the loader, so a return loads the details again; a dialog still up from
		// the first load is kept.
		if (detailLoader == null) {
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setMessage("加载中，请稍候...");
				loadingDialog.show();
			}
			detailLoader = new SingleAppThread(this, handler, packageName);
			detailLoader.start();
		}

		super.onStart();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		// Cancelling and then nulling the loader is what lets onStart see that the details must be
		// loaded again.
		if (detailLoader != null) {
			detailLoader.cancel();
			detailLoader = null;
		}

		//析构icon图片
		BitmapDrawable bd = (BitmapDrawable) appIcon;
		if (bd != null) {
			// The isRecycled check avoids recycling twice. The field is then nulled so the next
			// onStart loads a fresh drawable instead of reusing a recycled bitmap.
			if (!bd.getBitmap().isRecycled())
				bd.getBitmap().recycle();
		}
		appIcon = null;

		super.onStop();
	}
}
