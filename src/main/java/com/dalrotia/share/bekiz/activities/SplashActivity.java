/*
 * First screen of the app. onCreate registers with the application and starts SplashChannelThread
 * only when getNetworkType returns nonzero. It then sets up Config with a version, the app id and
 * a management URL built from SharedState.storeUrl, starts dynamic messages and records an app
 * open in PopularityDatabase. Finally it starts SplashDelayThread. Back on its first press sets
 * exitRequested and finishes the activity; that flag and the handler are package-private for code
 * given this activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.dalrotia.mp.api.db.PopularityDatabase;
import com.dalrotia.mp.api.util.Config;
import com.dalrotia.mp.api.view.MpLauncher;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.SharedState;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);

		ShopBekizApplication.getInstance().addActivity(this);
		
		if (AppUtils.getNetworkType(this) != 0) {
			SplashChannelThread channelThread = new SplashChannelThread(this);
			channelThread.start();
		}
		
		Config.setVersion("1.0");
		Config.setAppUid("com.dalrotia.share.bekiz");
		// Falls back to a fixed store base when none is set yet; storeUrl must not be null
		// here.
		if (SharedState.storeUrl.equals("")) {
			SharedState.storeUrl = "http://store-server.example:8090/store/";
		}
		
		// The management path is appended to whichever base is in effect, either the stored one or
		// the fallback.
		String urlUpdate = SharedState.storeUrl + "/management/";
		Config.loggingEnabled = true;
		Config.addUrl(urlUpdate);
		MpLauncher.startDynamicMessages(this);
		
		PopularityDatabase database = new PopularityDatabase(this);
		// The database is opened, written and closed within onCreate, so no connection outlives
		// it.
		database.recordAppOpen();
		database.close();
				
		// Launch the splash delay thread.
		SplashDelayThread delayThread = new SplashDelayThread(this);
		delayThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first key-down of a press, so a held back key
		// runs it once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitRequested = true;
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Package-private, so code holding this activity can see that back was pressed.
	 */
	boolean exitRequested = false;
	final Handler handler = new SplashHandler(this);
}
