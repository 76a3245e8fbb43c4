/*
 * Fetches a page of welcome promotional entries given a count and offset, then loads each entry's
 * icon, using the entry's id field as the image url. It reports to the Handler with 120 once the
 * list is set, 122 after each entry with its position under "index", and 121 when the list is
 * null. cancel() clears running and interrupts the thread, and the loop checks running before each
 * entry. The fetch has no surrounding try, so an exception there sends no message.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.IconEntry;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.io.IOException;
import java.util.List;

public final class PagedIconThread extends Thread {
	private Handler handler = null;
	private Context context = null;
	/**
	 * The defaults of 10 and 0 are always replaced by the constructor's values.
	 */
	private int count = 10;
	private int offset = 0;
	private List items = null;
	private boolean running = true;

	public PagedIconThread(Context context, Handler handler, int count,
			int offset) {
		this.context = context;
		this.handler = handler;
		this.count = count;
		this.offset = offset;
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
		items = api.getWelcomePromotionalProducts(count, offset);

		Message msg = new Message();
		if (items == null) {
			msg.what = 121;
			handler.sendMessage(msg);
		} else {
			// 120 is sent before running is checked, so it arrives even after cancel().
			msg.what = 120;
			handler.sendMessage(msg);
			if (running) {
				for (int i = 0; i < items.size(); i++) {
					if (!running) {
						Log.d("MyTag", "AppsThread is stoped......");
						return;
					}
					try {
						String imgUrl = ((IconEntry) items.get(i)).id;
						Log.d("TAG", "imgUrl = " + imgUrl);
						Drawable drawable = AppUtils.loadProductDrawable(
								context, imgUrl);
						// 122 is sent whether or not the drawable loaded. For example, with three
						// entries where the middle one returns null, indexes 0, 1 and 2 all
						// arrive, and entry 1 keeps its old icon.
						if (drawable != null) {
							((IconEntry) items.get(i)).icon = drawable;
						}
						Message newmsg = new Message();
						Bundle data = new Bundle();
						data.putInt("index", i);
						newmsg.setData(data);
						newmsg.what = 122;
						handler.sendMessage(newmsg);
					} catch (IOException e) {

						// An IOException skips the 122 for that entry only.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
