/*
 * Submits an order built from a key, an OrderParams and a list through ServerApi on a background
 * thread. It stores the returned ProductDetail for getResult() and picks one message code for the
 * Handler from that result's id. Each run sends at most one message.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.OrderParams;
import com.dalrotia.share.bekiz.api.ProductDetail;
import com.dalrotia.share.bekiz.api.ServerApi;

import java.util.List;

public final class ResultThread extends Thread {
	private Handler handler;
	private Context context;

	private boolean running = true;
	private String key = "";
	private List list;
	private OrderParams condition;
	private ProductDetail result;

	public ResultThread(Context context, Handler handler, String key,
			OrderParams condition, List list) {
		this.context = context;
		this.handler = handler;
		this.key = key;
		this.condition = condition;
		this.list = list;
	}

	public final ProductDetail getResult() {
		return this.result;
	}

	@Override
	public final void run() {
		try {
			running = true;
			ServerApi api = new ServerApi();
			// result is stored before any message is sent, so getResult() already returns it when
			// 153, 145 or a 101 for an unexpected id arrives.
			result = api.submitOrder(key, condition, list);

			// id "-1" sends 153, "0" sends 145, and anything else, including a null id, sends 101.
			// A null result or any other failure also sends 101.
			if ("-1".equals(result.id)) {
				Message msg = new Message();
				msg.what = 153;
				handler.sendMessage(msg);
			} else if (!"0".equals(result.id)) {
				Message msg = new Message();
				msg.what = 101;
				handler.sendMessage(msg);
			} else {
				if (running) {
					Message msg = new Message();
					msg.what = 145;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// Any exception from the submit call ends here and sends 101.
			Log.d("MyTag", "ActivityThread::Run() error = " + e.getMessage());
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
		}
	}
}
