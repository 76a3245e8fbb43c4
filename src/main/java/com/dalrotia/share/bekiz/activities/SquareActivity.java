/*
 * Square screen with three tabs: logs, users and apps. Logs use one ListView, while users and apps
 * share one GridView. A reload, as in onNewIntent, runs showLoading, then clearLoaders, then
 * starts the loader matching currentView with this activity's handler. showLogs, showUsers and
 * showApps install the resulting lists. currentView records which tab's adapter is attached, so
 * clearLoaders knows which bitmaps to free.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.AppGridAdapter;
import com.dalrotia.share.bekiz.adapter.LogListAdapter;
import com.dalrotia.share.bekiz.adapter.UserAdapter;
import com.dalrotia.share.bekiz.thread.AppIconThread;
import com.dalrotia.share.bekiz.thread.LogsThread;
import com.dalrotia.share.bekiz.thread.UsersThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SquareActivity extends CommonActivity {
	/**
	 * Static and public, so other screens can flag the square for cleanup. onPause clears the flag
	 * and releases loaders and bitmaps once.
	 */
	public static boolean needsRefresh = false;

	public ProgressDialog loadingDialog = null;

	LogsThread logsLoader = null;
	private ListView logList = null;
	LogListAdapter logAdapter = null;

	AppIconThread appsLoader = null;
	GridView gridView = null;
	AppGridAdapter appAdapter = null;

	UsersThread usersLoader = null;
	UserAdapter userAdapter = null;

	Handler handler = new SquareHandler(this);

	private RadioGroup tabGroup;
	RadioButton logsTab;
	RadioButton usersTab;
	RadioButton appsTab;

	private RadioGroup.OnCheckedChangeListener tabListener = new SquareCheckedChangeListener(this);

	/**
	 * Hides both content views and the error view and replaces any earlier dialog, so only one is
	 * showing. The new dialog cannot be cancelled with back.
	 */
	final void showLoading() {
		findViewById(R.id.view_network_error).setVisibility(View.GONE);

		this.logList.setVisibility(View.GONE);
		this.gridView.setVisibility(View.GONE);

		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		this.loadingDialog = new ProgressDialog(this);
		String loadingText = "加载中，请稍候...";
		this.loadingDialog.setMessage(loadingText);
		this.loadingDialog.setCancelable(false);
		this.loadingDialog.show();
	}

	/**
	 * Cancels and drops every running loader, then detaches and frees the adapter of the current
	 * view only. The other views' adapters keep their bitmaps.
	 */
	final void clearLoaders() {
		if (this.logsLoader != null) {
			this.logsLoader.cancel();
			this.logsLoader = null;
		}
		if (this.appsLoader != null) {
			this.appsLoader.cancel();
			this.appsLoader = null;
		}
		if (this.usersLoader != null) {
			this.usersLoader.cancel();
			this.usersLoader = null;
		}

		// currentView must still name the old tab here, since it picks which adapter to release. A
		// null currentView matches no branch and frees nothing.
		if (this.currentView == ViewMode.LogsView) {
			this.logList.setAdapter(null);
			if (this.logAdapter != null) {
				this.logAdapter.recycleBitmaps();
			}
		} else if (this.currentView == ViewMode.UsersView) {
			this.gridView.setAdapter(null);
			if (this.userAdapter != null) {
				this.userAdapter.freeBitmaps();
			}
		} else if (this.currentView == ViewMode.AppsView) {
			this.gridView.setAdapter(null);
			if (this.appAdapter != null) {
				this.appAdapter.freeBitmaps();
			}
		}
	}

	/**
	 * A null list only closes the dialog, and the list stays hidden.
	 */
	public final void showLogs(List itemList) {
		if (itemList != null) {
			this.logList.setVisibility(View.VISIBLE);
			// Passes false as LogListAdapter's flag, where UserInfoHandler passes true.
			this.logAdapter = new LogListAdapter(this, itemList, false);
			if (this.loadingDialog != null) {
				this.loadingDialog.dismiss();
				this.loadingDialog = null;
			}
			this.logList.setAdapter(logAdapter);
		} else {
			if (this.loadingDialog != null) {
				this.loadingDialog.dismiss();
				this.loadingDialog = null;
			}
		}
	}

	/**
	 * Unlike showLogs, this does not touch the loading dialog.
	 */
	public final void showApps(List itemList) {
		if (itemList != null) {
			this.gridView.setVisibility(View.VISIBLE);
			this.appAdapter = new AppGridAdapter(this, itemList);
			// Four columns, the same as the users grid that shares this GridView.
			gridView.setNumColumns(4);
			gridView.setAdapter(appAdapter);
		}
	}

	public final void showUsers(List itemList) {
		if (itemList != null) {
			this.gridView.setVisibility(View.VISIBLE);
			this.userAdapter = new UserAdapter(this, itemList);
			gridView.setNumColumns(4);
			gridView.setAdapter(userAdapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_square);

		setDialogContext(SquareActivity.this);

		// Tabs
		this.tabGroup = (RadioGroup) findViewById(R.id.radioGroupSquare);
		tabGroup.setOnCheckedChangeListener(tabListener);

		this.logsTab = (RadioButton) findViewById(R.id.toggle_logs);
		this.usersTab = (RadioButton) findViewById(R.id.toggle_users);
		this.appsTab = (RadioButton) findViewById(R.id.toggle_apps);

		// Create View container
		this.logList = (ListView) findViewById(R.id.all_logs);
		// The divider drawable goes only to the log list; the grid gets none.
		Drawable divider = this.getResources().getDrawable(R.drawable.list_divider);
		this.logList.setDivider(divider);
		this.gridView = (GridView) findViewById(R.id.grid_view);

		// Show logs view on bootstrap
		logsTab.performClick();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only an intent with FromGroup true reloads; any other new intent goes straight to the
		// superclass.
		boolean refresh = Boolean.valueOf(intent.getBooleanExtra("FromGroup", false));
		if (refresh == true) {
			showLoading();
			// showLoading runs first, so the views are hidden while currentView still names the
			// tab whose adapter is freed.
			clearLoaders();
			if (currentView == ViewMode.LogsView) {
				// Passes two empty strings and 40, where UserInfoActivity passes a user id, a
				// timestamp and 20.
				this.logsLoader = new LogsThread(SquareActivity.this, this.handler, "", "", 40);
				this.logsLoader.start();
			} else if (currentView == ViewMode.UsersView) {
				this.usersLoader = new UsersThread(SquareActivity.this, this.handler);
				this.usersLoader.start();
			} else if (currentView == ViewMode.AppsView) {
				// The apps loader receives the current time formatted by currentTimestamp.
				this.appsLoader = new AppIconThread(SquareActivity.this, this.handler, currentTimestamp());
				this.appsLoader.start();
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// The flag is reset before clearLoaders, so each request triggers cleanup once.
		if (SquareActivity.needsRefresh == true) {
			SquareActivity.needsRefresh = false;
			clearLoaders();
		}
		super.onPause();
	}

	/**
	 * Starts null; until a tab sets it, clearLoaders frees no adapter and onNewIntent starts no
	 * loader.
	 */
	ViewMode currentView;
	SquareItemClickListener itemClickListener = new SquareItemClickListener(this);
	SquareUserClickListener userClickListener = new SquareUserClickListener(this);

	/**
	 * Returns the current local time as a 19-character yyyy-MM-dd HH:mm:ss string. A new formatter
	 * is built on each call, so no SimpleDateFormat instance is shared between threads.
	 */
	static String currentTimestamp() {
		long when = System.currentTimeMillis();
		Date date = new Date(when);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return format.format(date);
	}

}
