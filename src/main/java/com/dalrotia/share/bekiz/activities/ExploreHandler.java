/*
 * Runs on the UI thread to apply results that background loaders post to ExploreActivity. Message
 * codes choose the step: 120 builds the cover gallery, 122 adds one cover bitmap and 126 builds
 * the product grid. 128 refreshes the grid, while 121 and 127 replace both views with the
 * network-error view. The category field, set by ExploreTabCheckListener, decides whether gallery
 * messages apply. Only "5" builds or fills the gallery.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.ExploreGridAdapter;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.api.IconEntry;

import java.util.List;

final class ExploreHandler extends Handler {

	private ExploreActivity activity;
	
	ExploreHandler(ExploreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
            case 120:
                // Dialog dismissal is guarded, because another message may already have closed it.
                if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
                	this.activity.loadingDialog.dismiss();
                }
                if(this.activity.category.equals("5")){
                	// The gallery adapter is rebuilt on each 120 with 200 by 500 item layout
                	// params. Bitmaps from 122 land only in the current adapter.
                	this.activity.coverAdapter = new GalleryAdapter(this.activity, new Gallery.LayoutParams(200, 500), ImageView.ScaleType.FIT_CENTER);
                	this.activity.coverFlow.setAdapter(this.activity.coverAdapter);
                }
            break;

            case 122:
                if(this.activity.category.equals("5")){
                    // "index" is a position in mdTask's items; bitmaps are appended in
                    // arrival order, not index order.
                    int index = msg.getData().getInt("index");
                    // A 122 that arrives before 120 or before mdTask has items is dropped, since
                    // both checks fail.
                    if(this.activity.coverAdapter != null && this.activity.mdTask.getItems() != null){
                        List<IconEntry> list = this.activity.mdTask.getItems();
                        IconEntry brandpic = list.get(index);
                        this.activity.coverAdapter.addBitmap(brandpic.icon);
                    }
                }
            break;

            case 121:
                if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
                	this.activity.loadingDialog.dismiss();
                }
                // Both content views are hidden before the error view is shown, so only the error
                // remains on screen.
                this.activity.exploreGrid.setVisibility(View.GONE);
                this.activity.coverFlow.setVisibility(View.GONE);
                this.activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
            break;

            case 126:
                if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
                	this.activity.loadingDialog.dismiss();
                }
            	// The grid adapter is built on productTask's items; message 128 only notifies it,
            	// so it relies on 126 having set gridAdapter.
            	// A cancelled task's 126 can come before productTask has its items; productTask's own
            	// 126 builds the grid then.
            	if(this.activity.productTask.getItems() == null){
            		break;
            	}
            	// The grid adapter receives this handler along with the items.
            	this.activity.gridAdapter = new ExploreGridAdapter(this, this.activity, this.activity.productTask.getItems());
            	this.activity.exploreGrid.setAdapter(this.activity.gridAdapter);
            	// The click listener is attached here, so the grid has no item clicks until the
            	// first successful 126.
            	this.activity.exploreGrid.setOnItemClickListener(new ExploreItemClickListener2(this.activity));
            break;

            case 128:
            	// No null check: a 128 before any 126 throws a NullPointerException.
            	this.activity.gridAdapter.notifyDataSetChanged();
            break;

            case 127:
                if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
                	this.activity.loadingDialog.dismiss();
                }
                // Same handling as 121, for the product task's failure code.
                this.activity.exploreGrid.setVisibility(View.GONE);
                this.activity.coverFlow.setVisibility(View.GONE);
                this.activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
            break;

            default:
            break;
        }
	}

}
