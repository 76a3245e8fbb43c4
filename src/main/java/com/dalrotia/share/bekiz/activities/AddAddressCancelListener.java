package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.view.View;

/**
 * AddAddressCancelListener.java
 */
final class AddAddressCancelListener implements View.OnClickListener {

	/** The activity. */
	private AddAddressActivity activity;

	/** The dialog. */
	private final AlertDialog dialog;

	/**
	 * Instantiates a new adds the address cancel listener.
	 * 
	 * @param activity
	 *            the activity
	 * @param dlg
	 *            the dialog
	 */
	AddAddressCancelListener(AddAddressActivity activity, AlertDialog dlg) {
		this.activity = activity;
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		// Closes the dialog without touching the province, city or area fields, so the previous
		// label stays.
		dialog.cancel();
	}
}
