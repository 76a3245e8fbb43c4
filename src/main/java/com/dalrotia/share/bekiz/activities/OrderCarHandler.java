/*
 * Applies background results to OrderCarActivity on the UI thread. Every message first closes and
 * resets the progress dialog. The code then chooses the step: 111 fills the screen from loadTask's
 * four lists, and 145 passes submitTask's result on. 101 shows a "submit failed" toast, 153 toasts
 * a summary of the submitted items and 103 refreshes the cart list.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalrotia.share.bekiz.api.OrderProduct;
import com.dalrotia.share.bekiz.api.ProductDetail;

final class OrderCarHandler extends Handler {

	private OrderCarActivity activity;
	
	OrderCarHandler(OrderCarActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// The dialog is closed for any message, including codes the switch ignores.
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
			OrderCarActivity.resetProgressDialog(this.activity);
		}

		switch (msg.what) {
		case 103:
			this.activity.cartAdapter.notifyDataSetChanged();
			break;
		case 111:
			try {
				// loadTask must hold its data before 111 is posted. Any exception here is printed
				// and swallowed, leaving the screen unfilled.
				this.activity.showOrderData(this.activity.loadTask.getCartItems(), this.activity.loadTask.getAddresses(), this.activity.loadTask.getPaymentTypes(), this.activity.loadTask.getShipTimes());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 145:
			try {
				OrderCarActivity.onOrderSubmitted(this.activity, this.activity.submitTask.getResult());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 101:
			Toast.makeText(this.activity, "提交失败", Toast.LENGTH_LONG).show();
			break;

		case 153: {
			// The summary starts with result.shop on its own line.
			ProductDetail result = this.activity.submitTask.getResult();
			StringBuffer message = new StringBuffer();
			message.append(new StringBuilder(String.valueOf(result.shop)).append("\n").toString());
			if (result.images != null) {
				for (int i = 0; i < result.images.size(); i++) {
					OrderProduct order = (OrderProduct) result.images.get(i);
					// Each entry adds order number, color and size with no separator between
					// entries. The toast appears only when images is not null.
					message.append("订单号：" + order.productId + "颜色:"+ order.color+"大小："+ order.size);
				}
				
                Toast.makeText(this.activity, message.toString(), Toast.LENGTH_LONG).show();
                
			}
			break;
		}

		default:
			break;
		}
		// Handler's own handleMessage does nothing, so this call has no effect.
		super.handleMessage(msg);
	}
	
}
