/*
 * Handles OK in the quantity dialog. A whole number from 1 to 1000 becomes the count of the cart
 * item at the given position. The item is then recorded in SharedState.editedCartItems, message
 * 154 goes to the owner's handler, and the dialog closes. Empty or out-of-range input calls
 * showQuantityDialog and leaves this dialog open.
 */
package com.dalrotia.share.bekiz.adapter;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.SharedState;
import com.dalrotia.share.bekiz.cart.CartItem;

/**
 * For use in the Cart. If the entered quantity is valid
 * (1 to 1000), stores it; otherwise calls showQuantityDialog.
 *
 */
final class QuantityOkListener implements View.OnClickListener {

	private CartAdapter owner;
	private final int position;
	private final AlertDialog dialog;

	QuantityOkListener(CartAdapter owner, int position, AlertDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// handles data
		if (AppUtils.isAnyEmpty(owner.quantityEdit)) {
			owner.showQuantityDialog();
		} else {
			// trim lets surrounding spaces pass, so " 3 " parses as 3.
			int newCount = Integer.valueOf(owner.quantityEdit.getText().toString().trim());
			// Bounds are inclusive: 1000 is accepted, while 0 or 1001 goes to showQuantityDialog.
			if(newCount > 0 && newCount <= 1000){
				CartItem item = (CartItem) owner.items.get(position);
				item.count = newCount;
				((CartItem) owner.items.get(position)).count = newCount;

				SharedState.editedCartItems.add(item);

				Log.d("MyTag", "mList.get(position).count" + ((CartItem) owner.items.get(position)).count +
						"name=" + ((CartItem) owner.items.get(position)).name);

				owner.handler.sendEmptyMessage(154);
				
				// Dismissed only on a valid count, so the user can correct bad input in the same
				// dialog.
				dialog.dismiss();				
			} else {
				owner.showQuantityDialog();
			}
		}
	}
}
