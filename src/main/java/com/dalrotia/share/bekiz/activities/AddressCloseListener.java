/*
 * Click handler that only finishes the address activity, with no application-level cleanup.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class AddressCloseListener implements View.OnClickListener {
		
		AddressCloseListener(AddressActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			activity.finish();
		}
		
		private AddressActivity activity;
	}
