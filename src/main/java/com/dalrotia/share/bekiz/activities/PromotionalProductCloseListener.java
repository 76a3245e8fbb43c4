/*
 * Click handler that finishes the promotional product activity, with no application-level cleanup
 * and no navigation target.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class PromotionalProductCloseListener implements View.OnClickListener {
		
		PromotionalProductCloseListener(PromotionalProductActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			activity.finish();
		}
		
		private PromotionalProductActivity activity;
	}
