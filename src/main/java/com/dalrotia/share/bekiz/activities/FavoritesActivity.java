/*
 * Shows the signed-in user's favorites list, or sends the user to login and closes itself if no
 * session exists. onCreate binds the views and an adapter over the favorites list, shows a
 * blocking progress dialog, and starts a FavoritesLoadThread that reports back through the
 * handler. showFavorites then refills that same list in place and switches between the list and
 * the empty layout. The progress dialog also marks a pending load: onPause cancels the loader and
 * image task, and onResume restarts loading only while the dialog still exists.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.ProductListAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.DetailInfo;
import com.dalrotia.share.bekiz.api.ListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class FavoritesActivity extends Activity {
	private Button gotoCateListButton;
	private Button leftButton;
	private ImageView cartImageView;
	RelativeLayout noStorageLayout;
	ListView favoriteList;
	/**
	 * Raw list shared by reference with the adapter; it is only cleared and refilled, never
	 * replaced, so the adapter always sees the current items.
	 */
	List favorites;
	ProgressDialog progressDialog = null;
	View networkErrorView;
	Button rightButton;
	Boolean editMode = false;
	/**
	 * -1 means no item selected; showFavorites range-checks it before freeing that item's icon.
	 */
	int selectedIndex = -1;
	/**
	 * Null whenever no load is running; onPause sets it to null after cancelling, and onResume
	 * uses that to decide whether to restart.
	 */
	FavoritesLoadThread loader = null;
	FavoritesImageLoaderThread task = null;
	private RadioGroup tabGroup;
	RadioButton welcomeToggle;
	RadioButton exploreToggle;
	RadioButton squareToggle;
	RadioButton cartToggle;
	RadioButton moreToggle;

	/**
	 * Hides all content views and replaces any existing dialog with a fresh non-cancelable one, so
	 * only one loading dialog is shown at a time.
	 */
	final void showLoading() {
		networkErrorView.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		favoriteList.setVisibility(View.GONE);
		// Dismiss the old dialog before losing its reference; otherwise it would stay on screen
		// with nothing left to close it.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		this.progressDialog = new ProgressDialog(this);
		String message = getResources().getString(R.string.txt_loading);
		this.progressDialog.setMessage(message);
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

	/**
	 * Setting the field to null matters as well as dismissing: onResume treats a null dialog as
	 * "load finished" and will not reload.
	 */
	static void dismissProgressDialog(FavoritesActivity activity) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	/**
	 * On a failure code the list is left unchanged and result.message is shown as the error text.
	 * On success with 3 items, the list and top-right button become visible; with 0 items, the
	 * empty layout is shown instead.
	 */
	static void showFavorites(FavoritesActivity activity, ListResult result) {
		// 返回码 "0" 表示成功，刷新列表
		if (result.message.equals("0")) {
			// 释放当前选中项的图片
			if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.favorites.size()) {
				// Assumes the icon is a BitmapDrawable; recycling frees its pixel memory before
				// the item leaves the list, and the isRecycled check avoids recycling twice.
				BitmapDrawable drawable = (BitmapDrawable) ((DetailInfo) activity.favorites.get(activity.selectedIndex)).icon;
				if (drawable != null && !drawable.getBitmap().isRecycled()) {
					drawable.getBitmap().recycle();
				}
				((DetailInfo) activity.favorites.get(activity.selectedIndex)).icon = null;
			}
			// Clears and copies into the existing list rather than assigning a new one, because
			// the adapter holds this exact reference.
			activity.favorites.clear();
			for (int i = 0; i < result.items.size(); i++) {
				activity.favorites.add((DetailInfo) result.items.get(i));
			}
			// Must follow the copy so the adapter redraws with the new contents.
			activity.adapter.notifyDataSetChanged();
			if (activity.favorites.size() == 0) {
				activity.rightButton.setVisibility(View.GONE);
				activity.noStorageLayout.setVisibility(View.VISIBLE);
				activity.favoriteList.setVisibility(View.GONE);
				return;
			}
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.noStorageLayout.setVisibility(View.GONE);
			activity.favoriteList.setVisibility(View.VISIBLE);
			return;
		}
		AppUtils.showErrorDialog(activity, "更新失败", result.message);
	}

	Handler handler = new FavoritesHandler(this);

	ProductListAdapter adapter;

	boolean fromMenu;

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new FavoritesTabListener(
			this);

	/**
	 * The url is read when the dialog is built, so the OK listener receives the position and url
	 * as they were at that moment; position must be a valid index into favorites.
	 */
	protected final void confirmDelete(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String url = ((DetailInfo) favorites.get(position)).url;
		String title = getResources().getString(R.string.txt_tips);
		String ok = getResources().getString(R.string.button_ok);
		String no = getResources().getString(R.string.button_cancel);
		builder.setTitle(title);
		builder.setMessage("确认删除吗？");
		builder.setPositiveButton(ok, new FavoritesAddClickListener(this, position,url));
		builder.setNegativeButton(no, new DismissClickListener(this));
		builder.create().show();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.favorites);
		// The "toActivity" extra lets LoginActivity.gotoTargetActivity reopen this screen after
		// login. The rest of setup is skipped, so views and adapter stay null; onDestroy checks
		// for that.
		if(!UserSessionManager.isLoggedIn()){
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("toActivity", "FavoritesActivity");
			this.startActivity(intent);
			this.finish();
		}else{
		ShopBekizApplication.getInstance().addActivity(this);
		this.cartImageView = (ImageView) findViewById(R.id.cart_imageview);
		this.fromMenu = getIntent().getBooleanExtra("fromMenu", false);
		this.leftButton = (Button) findViewById(R.id.topbar_left);
		if (this.fromMenu) {
			this.leftButton.setText(R.string.txt_back);
		}
		this.gotoCateListButton = ((Button) findViewById(R.id.goto_catelist));
		this.rightButton = ((Button) findViewById(R.id.topbar_right));
		this.favoriteList = ((ListView) findViewById(R.id.favorite_list));
		this.noStorageLayout = ((RelativeLayout) findViewById(R.id.favorite_nostorage));
		this.networkErrorView = findViewById(R.id.view_network_error);
		// The list must exist before the adapter is built on it.
		this.favorites = new ArrayList();
		this.adapter = new ProductListAdapter(this, favorites, handler);
		this.favoriteList.setAdapter(adapter);
		this.rightButton.setVisibility(View.GONE);
		this.noStorageLayout.setVisibility(View.GONE);
		this.favoriteList.setVisibility(View.VISIBLE);
		this.tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		this.tabGroup.setOnCheckedChangeListener(this.tabCheckListener);
		this.welcomeToggle = ((RadioButton) findViewById(R.id.toggle_welcome));
		this.exploreToggle = ((RadioButton) findViewById(R.id.toggle_explore));
		this.squareToggle = ((RadioButton) findViewById(R.id.toggle_square));
		this.cartToggle = ((RadioButton) findViewById(R.id.toggle_cart));
		this.moreToggle = ((RadioButton) findViewById(R.id.toggle_more));
		// The More tab is checked only when this screen was not opened from the options menu.
		this.moreToggle.setChecked(!this.fromMenu);
		this.leftButton.setOnClickListener(new FavoritesBackListener(this));
		this.gotoCateListButton.setOnClickListener(new FavoritesHomeListener(
				this));
		this.rightButton.setOnClickListener(new FavoritesEditListener(this));
		// The dialog is created before the loader starts, so it is already showing when the result
		// arrives.
		showLoading();
		this.loader = new FavoritesLoadThread(this, this, handler);
		this.loader.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Null checks cover the early-finish path in onCreate, where these were never assigned.
		if (this.adapter != null) {
			this.adapter.recycleBitmaps();
		}
		if (this.favoriteList != null) {
			// Detaching the adapter drops the list view's hold on it once the bitmaps are
			// recycled.
			this.favoriteList.setAdapter(null);
		}
		dismissProgressDialog(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelled work is set to null so a later pause does not cancel it twice; onResume loads
		// the list again if the dialog is still up.
		if (this.loader != null) {
			this.loader.cancel();
			this.loader = null;
		}
		if (this.task != null) {
			this.task.cancel();
			this.task = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Right after onCreate the loader is non-null, so nothing starts twice. After a pause,
		// loader is null; if the dialog was never dismissed, the interrupted load starts again.
		if (this.loader == null && this.progressDialog != null) {
			this.loader = new FavoritesLoadThread(this, this, handler);
			this.loader.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Refreshed on every start so returning from another screen shows the current cart count.
		AppUtils.updateCartBadge(this, this.cartImageView);
	}
}
