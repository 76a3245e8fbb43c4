/*
 * Fetches a ship-time list for a key on a background thread. 107 tells the Handler that
 * getResults() holds the list, and 101 tells it the call returned null.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ServerApi;

import java.util.List;

public final class CategoryListThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String key = "";
	private List results;

	public CategoryListThread(Context context, Handler handler, String key) {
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
			// results is set before either message is sent, so getResults() is ready when the
			// handler reacts.
			results = api.getShipTimes(key);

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
			// An exception only logs, so a caller waiting for 101 or 107 receives nothing.
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
		}
	}

}
