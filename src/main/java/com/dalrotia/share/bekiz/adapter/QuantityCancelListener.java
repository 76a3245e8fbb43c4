package com.dalrotia.share.bekiz.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * For use in Cart item quantity dialogs. Simply
 * dismisses the dialog.
 *
 */
final class QuantityCancelListener implements View.OnClickListener {

	private CartAdapter owner;
	private final AlertDialog dialog;

	QuantityCancelListener(CartAdapter owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes without reading the field, so the item's count stays unchanged.
		dialog.dismiss();
	}
}
