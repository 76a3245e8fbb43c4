package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads cart items from the local database, optionally fetches address, payment and ship-time
 * lists, then loads each item's image.
 */
public final class LogsLoadThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private int flag = 0;
	private ArrayList logs;
	private List apps;
	private List items;
	private List extras;

	public LogsLoadThread(Context context, Handler handler, int flag) {
		this.handler = handler;
		this.context = context;
		this.flag = flag;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getLogs() {
		return this.logs;
	}

	public final List getApps() {
		return this.apps;
	}

	public final List getItems() {
		return this.items;
	}

	public final List getExtras() {
		return this.extras;
	}

	@Override
	public final void run() {
		try {
			CartDatabase database = new CartDatabase(context);
			ServerApi api = new ServerApi();
			logs = database.getCartItems();
			// An empty cart sends 101 and nothing else.
			if (logs.size() == 0) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				Log.d("MyTag", "flag=" + flag);

				// Only flag 100 with a current user whose id is non-empty runs the three
				// fetches, using that id as key; otherwise apps, items and extras stay null.
				if (100 == flag) {
					if (!"".equals(UserSessionManager.getCurrentUser().id)) {
						String key = UserSessionManager.getCurrentUser().id;
						apps = api.getAddressList(key);
						items = api.getPaymentTypes(key);
						extras = api.getShipTimes(key);
					}
				}

				// 111 follows the fetches, so getApps(), getItems() and getExtras() are set when
				// it arrives.
				if (running) {
					Message msg = new Message();
					msg.what = 111;
					handler.sendMessage(msg);
					for (int i = 0; i < logs.size(); i++) {
						if (!running) {
							Log.d("MyTag", "LogsThread is stoped......");
							return;
						}
						CartItem log = (CartItem) logs.get(i);
						try {
							// This load is replaced below: URLs containing "buildin" end with no
							// image, and others take the second load unless it throws.
							Drawable drawable = AppUtils.loadProductDrawable(context,
									log.imgUrl);
							if (drawable != null) {
								log.image = drawable;
							}
							String imgUrl = log.imgUrl;
							if (imgUrl.contains("buildin")) {
								log.image = null;
							} else {
								Drawable icon = AppUtils.loadProductDrawable(
										context, imgUrl);
								log.image = icon;
							}
						} catch (Exception e) {
							Log.d("MyTag",
									"LogsThread::Run() read icon error = "
											+ e.getMessage());
						}
						if (log.image != null || log.image != null) {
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
