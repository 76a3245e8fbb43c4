package com.dalrotia.share.bekiz.activities;

import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * SplashDelayThread.java
 */
final class SplashDelayThread extends Thread {
	
	/** The activity. */
	private SplashActivity activity;

	/**
	 * Instantiates a new splash delay thread.
	 * 
	 * @param activity
	 *            the activity
	 */
	SplashDelayThread(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			try {
				// Cache clearing and the 2000 ms sleep run first; any failure, including
				// interruption, is only logged.
				AppUtils.clearCache(this.activity);
				//2秒延迟
				Thread.sleep(2000);
			} catch (Exception e) {
				Log.d("MyTag", "Splash error:" + e.getMessage());
			}
		} catch (Throwable t) {
			// ignored, the splash still finishes
		}
		// Message 1 is always sent, even after a failure, so SplashHandler always gets its signal.
		Message msg = new Message();
		msg.what = 1;
		this.activity.handler.sendMessage(msg);
	}
}
