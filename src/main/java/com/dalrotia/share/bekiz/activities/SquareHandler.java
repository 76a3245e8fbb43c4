/*
 * Routes square-screen loader messages. 102, 105 and 109 show logs, apps and users from their
 * loaders, while 103, 106 and 110 refresh the matching adapter. 101, 105 and 109 dismiss the
 * loading dialog, and 101 also shows the network-error view.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.R;

final class SquareHandler extends Handler {
	private SquareActivity activity;

	SquareHandler(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			if (null != activity.loadingDialog) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
			break;
		case 102:
			// Unlike the apps and users results, the logs result leaves the loading dialog open.
			activity.showLogs(activity.logsLoader.getLogs());
			break;
		case 103:
			activity.logAdapter.notifyDataSetChanged();
			break;
		case 105:
			if (null != activity.loadingDialog) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.showApps(activity.appsLoader.getApps());
			break;
		case 106:
			activity.appAdapter.notifyDataSetChanged();
			break;
		case 109:
			if (null != activity.loadingDialog) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.showUsers(activity.usersLoader.getUsers());
			break;
		case 110:
			activity.userAdapter.notifyDataSetChanged();
			break;

		}
		super.handleMessage(msg);
	}

}
