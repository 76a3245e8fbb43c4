package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.download.DownloadDialogs;

final class AppInfoDownloadListener implements View.OnClickListener {
	private AppInfoActivity activity;

	AppInfoDownloadListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.sendStat(activity, 8023);

		// The checks run left to right, so getApp() is used only after the null checks; a null
		// or empty URL shows a toast.
		if (null == activity.detailLoader || null == activity.detailLoader.getApp() || null == activity.detailLoader.getApp().category
				|| activity.detailLoader.getApp().category.equals("")) {
			Toast.makeText(activity, "下载地址错误，请尝试其它应用程序。", Toast.LENGTH_SHORT).show();
		} else { //开始下载应用程序
			String fileName = activity.packageName + ".apk";
			String downloadURL = activity.detailLoader.getApp().category;
			DownloadDialogs.startDownload(activity, activity, activity.handler, downloadURL, fileName);
		}
	}

}
