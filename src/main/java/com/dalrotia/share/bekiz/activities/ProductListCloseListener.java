/*
 * Click handler that only finishes the product list activity. Unlike some close handlers, it makes
 * no application-level finishActivity call first.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class ProductListCloseListener implements View.OnClickListener {
		
		ProductListCloseListener(ProductListActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View view) {
			activity.finish();
		}
		
		private ProductListActivity activity;
	}
