/*
 * Reads the cart from CartDatabase, optionally fetches the current user's addresses, payment types
 * and ship times, then loads each cart item's image. It reports to the Handler with 101 for an
 * empty cart or any exception, 111 once the data is ready, and 103 after each item that ends with
 * an image. The constructor's flag decides whether the three fetches run, and the four getters
 * expose what was loaded. cancel() clears running and interrupts the thread, and the image loop
 * checks running before each item.
 */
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

public final class LogsLoadThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private int flag = 0;
	private ArrayList cartItems;
	private List addresses;
	private List paymentTypes;
	private List shipTimes;

	public LogsLoadThread(Context context, Handler handler, int flag) {
		this.handler = handler;
		this.context = context;
		this.flag = flag;
	}

	public final synchronized void cancel() {
		running = false;
		interrupt();
	}

	public final List getCartItems() {
		return this.cartItems;
	}

	public final List getAddresses() {
		return this.addresses;
	}

	public final List getPaymentTypes() {
		return this.paymentTypes;
	}

	public final List getShipTimes() {
		return this.shipTimes;
	}

	@Override
	public final void run() {
		try {
			CartDatabase database = new CartDatabase(context);
			ServerApi api = new ServerApi();
			// The cart is read on this thread. If the read throws, the outer catch sends 101.
			cartItems = database.getCartItems();
			// An empty cart sends 101, the same code used for failures, and ends without 111 or
			// any fetch.
			if (cartItems.size() == 0) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				Log.d("MyTag", "flag=" + flag);

				// Only flag 100 with a current user whose id is non-empty runs the three
				// fetches, using that id as key; otherwise addresses, paymentTypes and shipTimes stay null.
				if (100 == flag) {
					// The three fetches run one after another. If any of them throws, the outer
					// catch sends 101 and the later lists stay null.
					if (!"".equals(UserSessionManager.getCurrentUser().id)) {
						String key = UserSessionManager.getCurrentUser().id;
						addresses = api.getAddressList(key);
						paymentTypes = api.getPaymentTypes(key);
						shipTimes = api.getShipTimes(key);
					}
				}

				// 111 follows the fetches, so getAddresses(), getPaymentTypes() and getShipTimes() are set when
				// it arrives.
				if (running) {
					Message msg = new Message();
					msg.what = 111;
					handler.sendMessage(msg);
					for (int i = 0; i < cartItems.size(); i++) {
						if (!running) {
							Log.d("MyTag", "LogsThread is stoped......");
							return;
						}
						CartItem cartItem = (CartItem) cartItems.get(i);
						// An exception while loading an image is logged, and the loop moves on
						// with the item's image as it stood.
						try {
							Drawable drawable = AppUtils.loadProductDrawable(context,
									cartItem.imgUrl);
							if (drawable != null) {
								cartItem.image = drawable;
							}
							String imgUrl = cartItem.imgUrl;
							// Image paths containing "buildin" end with a null image, even if the
							// load above had set one.
							if (imgUrl.contains("buildin")) {
								cartItem.image = null;
							} else {
								Drawable icon = AppUtils.loadProductDrawable(
										context, imgUrl);
								cartItem.image = icon;
							}
						} catch (Exception e) {
							Log.d("MyTag",
									"LogsThread::Run() read icon error = "
											+ e.getMessage());
						}
						// 103 is sent only for items whose image ended non-null, and it carries no
						// index.
						if (cartItem.image != null || cartItem.image != null) {
							Message newmsg = new Message();
							newmsg.what = 103;
							handler.sendMessage(newmsg);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception can arrive after 111 and some 103 messages, so 101 may follow them.
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}
}
