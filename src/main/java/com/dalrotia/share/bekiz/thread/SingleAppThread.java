/*
 * Fetches one ProductInfo for a key on a background thread. The Handler gets 108 when the result
 * is set and readable through getApp(), and 101 when it is null or an exception occurs. If
 * cancel() lands before the fetch returns, a non-null result sends nothing.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ProductInfo;
import com.dalrotia.share.bekiz.api.ServerApi;

public final class SingleAppThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String key = "";
	private ProductInfo app;

	public SingleAppThread(Context context, Handler handler, String key) {
		this.handler = handler;
		this.context = context;
		this.key = key;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final ProductInfo getApp() {
		return this.app;
	}

	@Override
	public final void run() {
		try {
			ServerApi api = new ServerApi();
			// app is set before any message is sent, so getApp() is ready when 108 arrives.
			app = api.getAppInfo(key);

			if (app == null) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				if (running) {
					Message msg = new Message();
					msg.what = 108;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			Log.d("MyTag", "AppsThread::Run() error = " + e.getMessage());
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}

}
