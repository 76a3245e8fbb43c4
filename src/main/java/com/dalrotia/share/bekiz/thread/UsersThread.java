/*
 * Fetches recommended users with a fixed type and level, then loads each user's icon from the
 * description field. It reports to the Handler with 109 once the list is set, 110 per loaded icon,
 * and 101 for a null list or any exception. cancel() clears running and interrupts the thread, and
 * the loop checks running before each user and returns early.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.AppItem;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.List;

public final class UsersThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private int level;
	private int type;
	private List users;

	public UsersThread(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
		// The type and level are fixed here at 1 and 2, and no shown code changes them, so every
		// instance sends the same request.
		this.type = 1;
		this.level = 2;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getUsers() {
		return this.users;
	}

	@Override
	public final void run() {
		try {
			ServerApi api = new ServerApi();
			users = api.getRecommendUsers(type, level);

			if (users == null) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				if (running) {
					Message msg = new Message();
					msg.what = 109;
					handler.sendMessage(msg);
					for (int i = 0; i < users.size(); i++) {
						if (!running) {
							Log.d("MyTag", "UsersThread is stoped......");
							return;
						}
						AppItem user = (AppItem) users.get(i);
						Drawable drawable = AppUtils.loadProductDrawable(
								context, user.description);
						// A null drawable sends no 110. Each 110 carries no index, so the receiver
						// refreshes the whole list.
						if (drawable != null) {
							user.icon = drawable;
							Message appMsg = new Message();
							appMsg.what = 110;
							handler.sendMessage(appMsg);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception in any icon load also ends the loop, so 101 can follow 109 and some 110
			// messages.
			Log.d("MyTag", "AppsThread::Run() error = " + e.getMessage());
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}

}
