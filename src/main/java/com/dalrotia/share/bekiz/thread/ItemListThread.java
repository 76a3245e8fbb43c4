package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ServerApi;

import java.util.List;

/**
 * Fetches payment types for key; 107 means getItems() holds the list, and 101 means the result was
 * null.
 */
public final class ItemListThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String key = "";
	private List items;

	public ItemListThread(Context context, Handler handler, String key) {
		this.handler = handler;
		this.context = context;
		this.key = key;
	}

	public final List getItems() {
		return this.items;
	}

	@Override
	public final void run() {
		try {
			running = true;
			ServerApi api = new ServerApi();
			items = api.getPaymentTypes(key);

			if (items == null) {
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
			// Exceptions are only logged, so the handler then gets no message.
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
		}
	}
}
