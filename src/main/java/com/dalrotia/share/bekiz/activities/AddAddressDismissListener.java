/*
 * Click handler that dismisses the alert dialog passed in at construction and leaves the
 * add-address activity itself open.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.view.View;

final class AddAddressDismissListener implements View.OnClickListener {
		
		AddAddressDismissListener(AddAddressActivity activity, AlertDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}
		
		@Override
		public final void onClick(View view) {
			dialog.dismiss();
		}
		
		private AddAddressActivity activity;
		private final AlertDialog dialog;
	}
