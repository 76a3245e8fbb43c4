package com.dalrotia.share.bekiz.adapter;

import android.content.DialogInterface;

/**
 * For use in the cart. Simply tells the dialog
 * to disappear.
 *
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

	private CartAdapter owner;

	DismissDialogListener(CartAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog, whichever button was pressed; the cart is not touched.
		dialog.dismiss();
	}
}
