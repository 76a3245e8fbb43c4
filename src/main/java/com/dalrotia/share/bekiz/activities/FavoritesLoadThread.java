package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.DetailInfo;
import com.dalrotia.share.bekiz.api.ListResult;
import com.dalrotia.share.bekiz.api.ServerApi;

import java.io.IOException;
import java.util.List;

/**
 * FavoritesLoadThread.java
 */
public final class FavoritesLoadThread extends Thread {

	/** The activity. */
	private FavoritesActivity activity;
	
	/** The running flag. */
	private boolean running = true;

	/** The context. */
	private Context context = null;

	/** The handler. */
	private Handler handler = null;

	/** The favorite list. */
	private ListResult favoriteList = null;

	/** The user id. */
	private String userId = null;

	/**
	 * Instantiates a new favorites load thread.
	 *
	 * @param activity the activity
	 * @param context the context
	 * @param handler the handler
	 */
	public FavoritesLoadThread(FavoritesActivity activity, Context context, Handler handler) {
		super();
		this.activity = activity;
		this.context = context;
		this.handler = handler;
		// The user id is read once, at construction. A null current user throws here, before the
		// thread starts.
		this.userId = UserSessionManager.getCurrentUser().id;
	}

	/**
	 * Cancel.
	 */
	public final synchronized void cancel() {
		// The loop checks the flag only between items, so an icon already loading still finishes
		// and may post its message.
		this.running = false;
		this.interrupt();
	}

	/**
	 * Gets the favorite list.
	 *
	 * @return the favorite list
	 */
	public final ListResult getFavoriteList() {
		return this.favoriteList;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		try {
			ServerApi serverApi = new ServerApi();
			this.favoriteList = serverApi.getFavoriteList(userId);
			// Messages to the handler: 101 failure (null list or any exception), 140 list ready,
			// 142 one icon loaded, with its position under "index".
			Message message = this.handler.obtainMessage();
			
			if (this.favoriteList == null) {
				message.what = 101;
				this.handler.sendMessage(message);
				return;
			} else {
				// 140 goes out before any icon loads, so the list can show at once; icons then
				// follow one by one.
				message.what = 140;
				this.handler.sendMessage(message);

				if (this.running == true) {
					List<DetailInfo> items = this.favoriteList.items;

					for (int i = 0; i < items.size(); i++) {
						if (this.running) {
							try {
								Log.d("TAG", "imgUrl = " + items.get(i).author);
								items.get(i).icon = AppUtils.loadProductDrawable(
										this.context, items.get(i).author);

								Message infoMessage = this.handler.obtainMessage();
								Bundle b = new Bundle();
								b.putInt("index", i);
								infoMessage.setData(b);
								infoMessage.what = 142;
								this.handler.sendMessage(infoMessage);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							break;
						}

					}// end for
				}
			}
		} catch (Exception e) {
			// Reached after 140 was already sent, for example if items is null, so a 101 can
			// follow a 140.
			Log.d("MyTag", "FavoriteThread::Run() error = " + e.getMessage());
			Message message = this.handler.obtainMessage();
			message.what = 101;
			this.handler.sendMessage(message);
		}
	}
}
