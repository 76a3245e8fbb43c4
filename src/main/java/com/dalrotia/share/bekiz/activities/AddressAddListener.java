/*
 * Opens the add-address screen from the address list with the address flag "101" and the current
 * number of addresses. Item clicks send "106" instead, together with the tapped address's fields.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class AddressAddListener implements View.OnClickListener {
		
		AddressAddListener(AddressActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			Intent intent = new Intent();
			intent.putExtra("addressFlag", "101");
			// The count is read at click time, so an empty list sends 0.
			intent.putExtra("modifyAddressFlag", activity.addresses.size());
			intent.setClass(activity, AddAddressActivity.class);
			activity.startActivity(intent);
		}
		
		private AddressActivity activity;
	}
