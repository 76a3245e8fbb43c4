/*
 * Background worker for the favorites screen that talks to the handler with three message codes.
 * It sends 101 when the removal returns null or anything throws, and 143 once the updated list is
 * ready. It then sends 142 with an index extra after each item's image has been stored on that
 * item. The caller reads the list through getResult after 143 and can stop the image pass with
 * cancel.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.DetailInfo;
import com.dalrotia.share.bekiz.api.ListResult;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

import java.io.IOException;
import java.util.List;

/**
 * Removes a favorite on the server, then loads the images of the returned items
 * one by one and reports each finished index to the handler.
 */
public final class FavoritesImageLoaderThread extends Thread {

	/**
	 * Cleared by cancel. The image loop checks it before each item, so no new image load starts
	 * once it is false.
	 */
	private boolean running = true;

	private Context context = null;

	private Handler handler = null;
	private ListResult result = null;

	private String userId = null;

	private String url = null;
	
	private FavoritesActivity favoritesActivity;

	public FavoritesImageLoaderThread(FavoritesActivity activity, Context context, Handler handler, String url) {
		this.favoritesActivity = activity;
		this.context = context;
		this.handler = handler;
		// The user id is captured when the thread is built, so a session change afterwards does
		// not affect this removal.
		this.userId = UserSessionManager.getCurrentUser().id;
		this.url = url;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final ListResult getResult() {
		return result;
	}

	@Override
	public final void run() {
		try {
			
			ServerApi server = new ServerApi();
			// The result is written on this thread and read through getResult from others, and the
			// 143 message is sent only after it has been set.
			result = server.removeFavorite(userId, url);

			Message msg = handler.obtainMessage();
			if (result == null) {
				//通知收藏界面   处理网络异常，完成加载动画
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				//通知收藏界面   删除商品完成，显示并行加载图片
				msg.what = 143;
				handler.sendMessage(msg);

				if (running) {
					List<DetailInfo> items = result.items;
					for (int i = 0; i < items.size() && running; i++) {
						try {
							Log.d("TAG", "imgUrl = " + items.get(i).author);
							// The image URL comes from the item's author field. The loaded
							// drawable is stored back into the item's icon, which changes the same
							// list that getResult exposes.
							items.get(i).icon = AppUtils.loadProductDrawable(context, items.get(i).author);
							
							Message mesg = handler.obtainMessage();
							Bundle bundle = new Bundle();
							bundle.putInt("index", i);
							mesg.setData(bundle);
							mesg.what = 142;
							handler.sendMessage(mesg);
						} catch (IOException e) {
							Log.d("TAG", "IOException e = " + e);
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			Log.d("MyTag", "RemoveThread::Run() error = " + e.getMessage());
			
			// 处理网络异常，完成加载动画
			Message msg = handler.obtainMessage();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}
}
