/*
 * Fetches promotional banner entries for a key, then loads each entry's image from its url in
 * order. It reports to the Handler with 111 once the list is set, 113 after each image and 112
 * when the list is null. cancel() clears running and interrupts the thread, and the loop checks
 * running before each entry. The fetch has no surrounding try, so an exception there leaves run()
 * without sending any message.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.BannerInfo;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.io.IOException;
import java.util.List;

public final class ImageListThread extends Thread {
	private Handler handler;
	private Context context;
	
	private boolean running = true;
	private String key;
	private List items;

	public ImageListThread(Context context, Handler handler,String key) {
		this.context = context;
		this.handler = handler;
		this.key = key;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getItems() {
		return this.items;
	}

	@Override
	public final void run() {
		ServerApi api = new ServerApi();
		items = api.getPromotionalProducts(key);
		
		Message msg = new Message();
		if (items == null) {
			msg.what = 112;
			handler.sendMessage(msg);
		} else {
			// 111 is sent before running is checked, so it still arrives after a cancel().
			msg.what = 111;
			handler.sendMessage(msg);
			if (running) {
				for (int i = 0; i < items.size(); i++) {
					if (!running) {
						Log.d("MyTag", "AppsThread is stoped......");
						return;
					}
					try {
						String imgUrl = ((BannerInfo) items.get(i)).url;
						Log.d("TAG", "imgUrl = " + imgUrl);
						// The result is stored even when null, and 113 follows anyway. Its Bundle
						// is empty, so the receiver gets no index.
						Drawable drawable = AppUtils.loadProductDrawable(context, imgUrl);
						((BannerInfo) items.get(i)).image = drawable;
						Message newmsg = new Message();
						Bundle data = new Bundle();
						newmsg.setData(data);
						newmsg.what = 113;
						handler.sendMessage(newmsg);
					} catch (IOException e) {

						// An IOException skips only that entry's 113, and the loop moves on to the
						// next entry.
						e.printStackTrace();
					}
				}	
			}
		}
	}

}
