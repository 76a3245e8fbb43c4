/*
 * Re-queries the product list when a sort toggle is picked. Each toggle sends its own stat code
 * and hides the list. It then starts a new ImageLoadThread with sort mode 0 for the new toggle, 1
 * for sales or 2 for price, and shows the loading dialog.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.ImageLoadThread;

final class ProductListSortListener implements RadioGroup.OnCheckedChangeListener {
    	
    	ProductListSortListener(ProductListActivity activity) {
    		this.activity = activity;
    	}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == activity.sortNewToggle.getId()) {			
				AppUtils.sendStat(activity, 8007);
				
				/** 开启加载动画 */
				activity.productListView.setVisibility(View.GONE);
				
		        // The new loader replaces the field that ProductListHandler reads on 137. It
		        // reuses the current category, page index and page size.
		        activity.productLoader = new ImageLoadThread(activity, activity.handler, activity.categoryId, 0, activity.pageIndex, activity.pageSize);
		        activity.productLoader.start();
		        // The loading dialog is shown after the thread has started, and ProductListHandler
		        // dismisses it on 137 or 138.
		        ProductListActivity.showLoading(activity);
			}
			else if (checkedId == activity.sortSalesToggle.getId()) {
				AppUtils.sendStat(activity, 8008);
				
				/** 开启加载动画 */
				activity.productListView.setVisibility(View.GONE);
				
		        activity.productLoader = new ImageLoadThread(activity, activity.handler, activity.categoryId, 1, activity.pageIndex, activity.pageSize);
		        activity.productLoader.start();
		        ProductListActivity.showLoading(activity);
			}
			else if (checkedId == activity.sortPriceToggle.getId()) {
				AppUtils.sendStat(activity, 8009);
				
				/** 开启加载动画 */
				activity.productListView.setVisibility(View.GONE);
				
		        activity.productLoader = new ImageLoadThread(activity, activity.handler, activity.categoryId, 2, activity.pageIndex, activity.pageSize);
		        activity.productLoader.start();
		        ProductListActivity.showLoading(activity);
			}
		}
    	
		private ProductListActivity activity;
	}
