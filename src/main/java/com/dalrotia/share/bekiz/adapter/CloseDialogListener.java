package com.dalrotia.share.bekiz.adapter;

import android.content.DialogInterface;

/**
 * For use in the cart. Simply closes the dialog
 * and does nothing else.
 *
 */
final class CloseDialogListener implements DialogInterface.OnClickListener {

	private CartAdapter owner;

	CloseDialogListener(CartAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses only; no cart data changes, whichever button was pressed.
		dialog.dismiss();
	}
}
