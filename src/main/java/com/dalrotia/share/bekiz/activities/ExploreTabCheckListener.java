package com.dalrotia.share.bekiz.activities;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.ListIconThread;
import com.dalrotia.share.bekiz.thread.PagedIconThread;

/**
 * Switches the explore page between three catalogs; each branch cancels running loaders before
 * starting its own.
 */
final class ExploreTabCheckListener implements OnCheckedChangeListener {

	private ExploreActivity activity;
	
	ExploreTabCheckListener(ExploreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == this.activity.bodyRadio.getId()){
            if(this.activity.listThread != null){
            	this.activity.listThread.cancel();
            }
            if(this.activity.pagedThread != null){
            	this.activity.pagedThread.cancel();
            }
            AppUtils.sendStat(this.activity, 8004);
            // catalogId must match what ExploreHandler checks: only "5" makes it build the
            // gallery.
            this.activity.catalogId = "917";
            // The new loader replaces the field, so later handler messages read this thread's
            // items.
            this.activity.listThread = new ListIconThread(this.activity, this.activity.handler, "917", this.activity.loadOptions);
            this.activity.listThread.start();
            this.activity.pageType = ProductPageType.body_page;
            this.activity.updateViews();
            this.activity.switchPage(this.activity.pageType);
        } else if(checkedId == this.activity.girlRadio.getId()){
            if(this.activity.listThread != null){
            	this.activity.listThread.cancel();
            }
            if(this.activity.pagedThread != null){
            	this.activity.pagedThread.cancel();
            }
            AppUtils.sendStat(this.activity, 8005);
            this.activity.catalogId = "918";
            this.activity.listThread = new ListIconThread(this.activity, this.activity.handler, "918", this.activity.loadOptions);
            this.activity.listThread.start();
            this.activity.pageType = ProductPageType.girl_page;
            this.activity.updateViews();
            this.activity.switchPage(this.activity.pageType);
        } else if(checkedId == this.activity.mdRadio.getId()){
            if(this.activity.listThread != null){
            	this.activity.listThread.cancel();
            }
            AppUtils.sendStat(this.activity, 8006);
            this.activity.catalogId = "5";
            // Stored in pagedThread, which ExploreItemClickListener and ExploreHandler read items
            // from.
            this.activity.pagedThread = new PagedIconThread(this.activity.getApplicationContext(), this.activity.handler, 6, 1);
            this.activity.pagedThread.start();
            // Unlike the other branches, updateViews runs before pageType is set, so it still sees
            // the previous page type.
            this.activity.updateViews();
            this.activity.pageType = ProductPageType.md_page;
            this.activity.switchPage(this.activity.pageType);
        }
	}

}
