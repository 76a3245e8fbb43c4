/*
 * Opens a quantity-entry dialog for the cart item at a fixed position. It inflates
 * cart_number_dialog into an AlertDialog, shows it, and stores its EditText on the owner. It then
 * wires OK to QuantityOkListener and cancel to QuantityCancelListener, both holding the same
 * dialog.
 */
package com.dalrotia.share.bekiz.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrotia.share.bekiz.R;

/**
 * For use in the cart. Shows an AlertDialog that allows
 * user to set quantity of a certain item.
 *
 */
final class QuantityDialogListener implements View.OnClickListener {

	private CartAdapter owner;
	private final int position;

	QuantityDialogListener(CartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		Activity activity = owner.activity;
		try {
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(R.layout.cart_number_dialog, null);
			final AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setTitle("请输入新数量");
			dialog.setView(view);
			dialog.show();
			// quantityEdit is shared through the owner; each click replaces it, and
			// QuantityOkListener reads the entered number from there.
			owner.quantityEdit = (EditText)view.findViewById(R.id.ProductNumberEditText);
			//储存被选定的值
			Button okButton = (Button)view.findViewById(R.id.CartNumberOkButton);
			// Passes the same position so the OK handler updates the item this dialog was opened
			// for.
			okButton.setOnClickListener(new QuantityOkListener(owner, position, dialog));
			//取消更改
			Button cancelButton = (Button)view.findViewById(R.id.CartNumberCancelButton);
			cancelButton.setOnClickListener(new QuantityCancelListener(owner, dialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
