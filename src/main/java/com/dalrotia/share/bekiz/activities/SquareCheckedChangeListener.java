/*
 * Switches the square screen between its logs, users and apps tabs. Each change shows loading and
 * clears the running loaders. It then records a stat, sets currentView and starts a new loader
 * thread that posts its results to the activity's handler.
 */
package com.dalrotia.share.bekiz.activities;

import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.AppIconThread;
import com.dalrotia.share.bekiz.thread.LogsThread;
import com.dalrotia.share.bekiz.thread.UsersThread;

final class SquareCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	private SquareActivity activity;

	SquareCheckedChangeListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.showLoading();
		// clearLoaders runs before the new loader is created and assigned, so it cannot touch that
		// loader.
		activity.clearLoaders();

		// An id that matches none of the three tabs leaves the loading indicator showing and
		// starts nothing.
		if (checkedId == activity.logsTab.getId()) {
			AppUtils.sendStat(activity, 8019);
			// The logs branch sets no grid click listener, unlike users and apps.
			activity.currentView = ViewMode.LogsView;
			activity.logsLoader = new LogsThread(activity, activity.handler, "", "", 40);
			activity.logsLoader.start();
		} else if (checkedId == activity.usersTab.getId()) {
			AppUtils.sendStat(activity, 8020);
			activity.currentView = ViewMode.UsersView;
			activity.gridView.setOnItemClickListener(activity.userClickListener);
			activity.usersLoader = new UsersThread(activity, activity.handler);
			activity.usersLoader.start();
		} else if (checkedId == activity.appsTab.getId()) {
			AppUtils.sendStat(activity, 8021);
			activity.currentView = ViewMode.AppsView;
			activity.gridView.setOnItemClickListener(activity.itemClickListener);
			// The apps loader is given the current timestamp from SquareActivity.
			activity.appsLoader = new AppIconThread(activity, activity.handler, SquareActivity.currentTimestamp());
			activity.appsLoader.start();
		}
	}
}
