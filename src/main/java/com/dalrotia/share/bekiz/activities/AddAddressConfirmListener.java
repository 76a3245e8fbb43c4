package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.view.View;

/**
 * AddAddressConfirmListener.java
 */
final class AddAddressConfirmListener implements View.OnClickListener {

	/** The activity. */
	private AddAddressActivity activity;

	/** The dialog. */
	private final AlertDialog dialog;

	/**
	 * Instantiates a new adds the address confirm listener.
	 * 
	 * @param activity
	 *            the activity
	 * @param dlg
	 *            the dialog
	 */
	AddAddressConfirmListener(AddAddressActivity activity, AlertDialog dlg) {
		this.activity = activity;
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		this.activity.area = "";
		// The label is province + city + area joined with no separator; each part holds whatever
		// value was last selected.
		this.activity.area = this.activity.provinceName + this.activity.cityName + this.activity.areaName;
		this.activity.areaTextView.setText(this.activity.area);
		// cancel, not dismiss, so any cancel listener on the dialog also runs.
		dialog.cancel();
	}
}
