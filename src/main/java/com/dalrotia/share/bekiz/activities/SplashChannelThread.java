/*
 * Runs during the splash to load the server configuration and to report the install channel once
 * per channel change. It compares the channel id saved in preferences with the first line of the
 * bundled channel_id asset. When the two differ, it submits the encrypted IMEI, a package label
 * and the new channel to the server. On the expected result code it saves the new id and starts
 * the static message service; failures are logged and swallowed.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalrotia.mp.MpApi;
import com.dalrotia.mp.api.view.MpLauncher;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.SharedState;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * SplashChannelThread.java
 */
final class SplashChannelThread extends Thread {
	
	/** The activity. */
	private SplashActivity activity;

	/**
	 * Instantiates a new splash channel thread.
	 * 
	 * @param activity
	 *            the activity
	 */
	SplashChannelThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			AppUtils.loadServerConfig(this.activity);

			// Submission runs only when the stored channel_id differs from
			// the first line of the bundled "channel_id" asset.
			SharedPreferences settings = this.activity.getSharedPreferences("first_config_message", Context.MODE_PRIVATE);
			// With an empty default, a first run submits whenever the asset holds a non-empty id.
			String oldChannelId = settings.getString("channel_id", "");
			String newChannelId = "";
			try {
				InputStream channelInputStream = this.activity.getAssets().open("channel_id");
				BufferedReader reader = new BufferedReader(new InputStreamReader(channelInputStream));
				newChannelId = reader.readLine();
				channelInputStream.close();
				
				if (oldChannelId.equals(newChannelId)) {
					Log.d("MyTag", "same ID");
				} else {
					Log.d("MyTag", "different ID, submit");

					MpApi api = MpApi.getInstance();
					api.setServerUrl(SharedState.serverUrl + "/management/mobileUserInfo.do");

					String imei = api.getEncryptedImei(this.activity);
					String packageName = "com.dalrotia.share.bekiz_1.0";
					String resultCode = api.submitImei(imei, packageName, newChannelId);
					Log.d("MyTag", "SubmitChannelID result: " + resultCode);
					// The new id is saved only on result code "1002", so any other result submits
					// again on the next launch.
					if (resultCode != null && resultCode.equals("1002")) {
						settings.edit().putString("channel_id", newChannelId).commit();
						com.dalrotia.mp.api.util.Config.setAppVersion("1.0");
						com.dalrotia.mp.api.util.Config.setAppPackage("com.dalrotia.share.bekiz");
						// An empty store URL falls back to the built-in default before the
						// management path is appended.
						if (SharedState.storeUrl.equals("")) {
							SharedState.storeUrl = "http://store-server.example:8090/store/";
						}
						String rooturl = SharedState.storeUrl + "/management/";
						com.dalrotia.mp.api.util.Config.addUrl(rooturl);
						MpLauncher.startStaticMessages(this.activity);
					}
				}
			} catch (Exception e) {
				Log.d("MyTag", "ChannelId error! ");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
