/*
 * Fetches a product list from ServerApi on a background thread, fills in each entry's drawable,
 * and reports progress to the caller's Handler through message codes. The caller starts the thread
 * and waits for 105. It then reads the list through getApps() and refreshes on each 106. A null
 * list or any exception sends 101. cancel() clears running and interrupts the thread, and the icon
 * loop checks running before each entry so it can return early.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ProductInfo;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.List;

public final class AppIconThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String key = "";
	private List apps;

	public AppIconThread(Context context, Handler handler, String key) {
		this.handler = handler;
		this.context = context;
		this.key = key;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getApps() {
		return this.apps;
	}

	@Override
	public final void run() {
		try {
			ServerApi api = new ServerApi();
			// apps is assigned before any message is sent, so getApps() already returns it when
			// 105 or 101 arrives.
			apps = api.getTongYiKuApps("", key);

			if (apps == null) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				// If cancel() lands before the list arrives, 105 and every 106 are suppressed and
				// nothing else is sent.
				if (running) {
					Message msg = new Message();
					msg.what = 105;
					handler.sendMessage(msg);
					for (int i = 0; i < apps.size(); i++) {
						if (!running) {
							Log.d("MyTag", "AppsThread is stoped......");
							return;
						}
						ProductInfo app = (ProductInfo) apps.get(i);
						Drawable drawable = AppUtils.loadShareDrawable(context,
								app.price);
						// An entry whose drawable loads as null keeps its old image and sends no
						// 106, so there can be fewer 106 messages than entries. Each 106 carries
						// no index, so the receiver redraws the whole list.
						if (drawable != null) {
							app.image = drawable;
							Message appMsg = new Message();
							appMsg.what = 106;
							handler.sendMessage(appMsg);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception from any image load ends the loop and lands here, so 101 can follow a
			// 105 and some 106 messages.
			Log.d("MyTag", "AppsThread::Run() error = " + e.getMessage());
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}
}
