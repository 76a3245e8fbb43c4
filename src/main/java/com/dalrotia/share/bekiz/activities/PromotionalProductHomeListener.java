/*
 * Home button handler for the promotional product screen. It brings the main activity to the front
 * at tab index 0, reusing an existing instance through the reorder flag, and then finishes this
 * screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class PromotionalProductHomeListener implements View.OnClickListener {
		
		PromotionalProductHomeListener(PromotionalProductActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			Intent intent = new Intent(activity, MainActivity.class);	
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("main_activity_index_action", 0);
			activity.startActivity(intent);
			activity.finish();
		}
		
		private PromotionalProductActivity activity;
	}
