/*
 * Receives the splash timer's message (what 1), opens the main screen and finishes the splash.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * SplashHandler.java
 */
final class SplashHandler extends Handler {

	/** The activity. */
	private SplashActivity activity;

	/**
	 * Instantiates a new splash handler.
	 * 
	 * @param activity
	 *            the activity
	 */
	SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// If the user asked to exit during the splash, the message is ignored and no main
			// screen opens.
			if (!this.activity.exitRequested) {
				Intent newIntent = new Intent();
				newIntent.setClass(this.activity, MainActivity.class);
				this.activity.startActivity(newIntent);
				this.activity.finish();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
