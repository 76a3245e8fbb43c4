/*
 * Fetches a page of log entries for a filter and key, then loads two icons per entry: an app icon
 * from objicon and a user icon from usericon. It reports to the Handler with 102 once the list is
 * set, 103 after each entry that ends with an icon, and 101 for a null list or an exception.
 * cancel() clears running and interrupts the thread, and the loop checks running before each
 * entry. Note that the constructor takes filter before key.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.LogEntry;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.List;

public final class LogsThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	/**
	 * The default of 30 is always overwritten by the constructor's pageSize.
	 */
	private int pageSize = 30;
	private String key = "";
	private String filter = "";
	private List logs;

	public LogsThread(Context context, Handler handler, String filter,
			String key, int pageSize) {
		this.handler = handler;
		this.context = context;
		this.key = key;
		this.filter = filter;
		this.pageSize = pageSize;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getLogs() {
		return this.logs;
	}

	@Override
	public final void run() {
		try {
			ServerApi api = new ServerApi();

			logs = api.getAllLogs(context, filter, pageSize, key);
			if (logs == null) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				if (running) {
					Message msg = new Message();
					msg.what = 102;
					handler.sendMessage(msg);
					for (int i = 0; i < logs.size(); i++) {
						if (!running) {
							Log.d("MyTag", "LogsThread is stoped......");
							return;
						}
						LogEntry log = (LogEntry) logs.get(i);
						// This load sits outside the inner try, so an exception here ends the
						// whole loop through the outer catch and sends 101. That can happen after
						// 102 and earlier 103 messages.
						Drawable drawable = AppUtils.loadProductDrawable(context,log.objicon);
						
						// A null drawable leaves appIcon as it was.
						if (drawable != null) {
							log.appIcon = drawable;
						}
						// A null usericon throws inside this try, which only skips the user icon
						// for that entry.
						try {
							String imgUrl = log.usericon;
							// Paths containing "buildin" get no userIcon loaded.
							if (imgUrl.contains("buildin")) {
								log.userIcon = null;
							} else {
								Drawable icon = AppUtils.loadProductDrawable(context,imgUrl);
								log.userIcon = icon;
							}
						} catch (Exception e) {
							Log.d("MyTag","LogsThread::Run() read icon error = "+ e.getMessage());
						}
						// 103 carries no index. An entry with neither icon sends nothing, so a
						// page of 30 entries can yield fewer than 30 messages.
						if (log.appIcon != null || log.userIcon != null) {
							Message newmsg = new Message();
							newmsg.what = 103;
							handler.sendMessage(newmsg);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}
}
