/*
 * Fetches an area list for a key and filter on a background thread. When the list is set and
 * readable through getItems(), the Handler gets 107. When the call returns null, it gets 101.
 * Exceptions are only logged and send no message.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ServerApi;

import java.util.ArrayList;
import java.util.List;

public final class FilteredListThread extends Thread {
	private Handler handler;
	private Context context;
	
	private boolean running = true;
	private String key = "";
	private String filter;
	private List items = new ArrayList();

	public FilteredListThread(Context context, Handler handler, String key,String filter) {
		this.handler = handler;
		this.context = context;
		this.key = key;
		this.filter = filter;
	}

	public final List getItems() {
		return this.items;
	}

	@Override
	public final void run() {
		try {
			running = true;
			// This clears the initial ArrayList, so a caller that kept the list from an earlier
			// getItems() sees it emptied. The next line then replaces items with whatever getAreas
			// returns.
			items.clear();
			ServerApi api = new ServerApi();
			items = api.getAreas(key,filter);
			
			// A null from getAreas also leaves getItems() returning null afterwards, not an empty
			// list.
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
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
		}
	}

}
