/*
 * Fetches an address list for a key on a background thread and tells the Handler when it is done.
 * 107 means the list can be read through getResults(), and 101 means the call returned null. An
 * exception is only logged, so the caller gets no message in that case.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ServerApi;

import java.util.List;

public final class AppListThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String key = "";
	private List results;

	public AppListThread(Context context, Handler handler, String key) {
		this.handler = handler;
		this.context = context;
		this.key = key;
	}

	public final List getResults() {
		return this.results;
	}

	@Override
	public final void run() {
		try {
			running = true;
			ServerApi api = new ServerApi();
			// results is stored before the message goes out, so the handler can read it as soon as
			// 107 or 101 arrives.
			results = api.getAddressList(key);

			if (results == null) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				if (running) {
					Message msg = new Message();
					msg.what = 107;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
		}
	}
}
