/*
 * Fetches one product's detail by id, then loads each image url in product.products into a fresh
 * drawable list, product.shops, in order. It reports to the Handler with 114 once the product is
 * set, 116 after each image with the url's position under "index", and 115 when the product is
 * null. cancel() clears running and interrupts the thread, and the loop checks running before each
 * url. The fetch has no surrounding try, so an exception there sends no message.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.SearchResult;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class ProductDetailThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String id;
	private SearchResult product;

	public ProductDetailThread(Context context, Handler handler, String id) {
		this.context = context;
		this.handler = handler;
		this.id = id;
	}

	public final SearchResult getProduct() {
		return this.product;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	@Override
	public final void run() {
		ServerApi api = new ServerApi();
		product = api.getProductDetailSimple(id);
		Message msg = new Message();
		if (product != null) {
			// product.shops is replaced only after 114 is sent, so at that moment it still holds
			// whatever the fetch left in it.
			msg.what = 114;
			handler.sendMessage(msg);
			if (running) {
				product.shops = new ArrayList<Drawable>();
				for (int i = 0; i < product.products.size(); i++) {
					if (!running) {
						Log.d("MyTag", "AppsThread is stoped......");
						return;
					}
					try {
						String imgUrl = (String) product.products.get(i);
						Log.d("TAG", "ProductDetailSimpleThread imgUrl = "
								+ imgUrl);
						Drawable drawable = AppUtils.loadProductDrawable(
								context, imgUrl);
						// Drawables are appended in loop order, null ones included, and 116
						// carries the url's position i.
						product.shops.add(drawable);
						Message newmsg = new Message();
						Bundle data = new Bundle();
						data.putInt("index", i);
						newmsg.setData(data);
						newmsg.what = 116;
						handler.sendMessage(newmsg);
					} catch (IOException e) {
						// An IOException skips both the append and the message for that url.
						e.printStackTrace();
					}
				}

			}
		} else {
			Log.d("TAG", "product null");
			msg.what = 115;
			handler.sendMessage(msg);
		}
	}
}
