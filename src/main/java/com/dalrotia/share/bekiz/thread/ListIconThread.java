/*
 * Fetches a category list for a key and type, then loads an icon for each entry from its summary
 * field. It reports to the Handler with 126 once the list is set, 128 per loaded icon with the
 * entry's position under "index", and 127 when the list is null. cancel() clears running and
 * interrupts the thread, and the loop checks running before each entry and returns early. The
 * fetch has no surrounding try, so an exception there sends no message.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ChannelInfo;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.io.IOException;
import java.util.List;

public final class ListIconThread extends Thread {
	private Handler handler = null;
	private Context context = null;
	private int type;
	private List items = null;
	private boolean running = true;
	private String key;

	public ListIconThread(Context context, Handler handler, String key, int type) {
		this.context = context;
		this.handler = handler;
		this.key = key;
		this.type = type;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getItems() {
		return items;
	}

	@Override
	public final void run() {
		ServerApi api = new ServerApi();
		items = api.getCategoryList(key, type);
		
		Message msg = new Message();
		if (items == null) {
			msg.what = 127;
			handler.sendMessage(msg);
		} else {
			// 126 is sent before running is checked, so it arrives even after cancel().
			msg.what = 126;
			handler.sendMessage(msg);
			if (running) {
				for (int i = 0; i < items.size(); i++) {
					if (!running) {
						Log.d("MyTag", "AppsThread is stoped......");
						return;
					}
					try {
						ChannelInfo info = (ChannelInfo) items.get(i);
						Drawable drawable = AppUtils.loadProductDrawable(
								context, info.summary);
						// A null drawable leaves the entry's icon unchanged and sends no 128, so
						// indexes can skip. For example, if entries 0 and 2 load and 1 returns
						// null, 128 arrives with index 0 and then 2.
						if (drawable != null) {
							info.icon = drawable;
							Message newmsg = new Message();
							Bundle data = new Bundle();
							data.putInt("index", i);
							newmsg.setData(data);
							newmsg.what = 128;
							handler.sendMessage(newmsg);
						}
					} catch (IOException e) {

						// An IOException skips only this entry's 128, and the loop continues with
						// the next entry.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
