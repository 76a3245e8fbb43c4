/*
 * Switches ExploreActivity between its three tabs when the radio selection changes. Each branch
 * cancels the running loader tasks, then sets category and currentPage and starts a new background
 * loader that posts to the shared activity.handler. The branch then shows loading and switches the
 * visible page. The body and girl tabs run a ListIconThread into productTask. The md tab runs a
 * PagedIconThread into mdTask, which ExploreHandler uses for the cover gallery.
 */
package com.dalrotia.share.bekiz.activities;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.ListIconThread;
import com.dalrotia.share.bekiz.thread.PagedIconThread;

final class ExploreTabCheckListener implements OnCheckedChangeListener {

	private ExploreActivity activity;
	
	ExploreTabCheckListener(ExploreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == this.activity.bodyToggle.getId()){
            // Both tasks may be null before the first tab switch, so each is checked before
            // cancelling.
            if(this.activity.productTask != null){
            	this.activity.productTask.cancel();
            }
            if(this.activity.mdTask != null){
            	this.activity.mdTask.cancel();
            }
            AppUtils.sendStat(this.activity, 8004);
            // category must match what ExploreHandler checks: only "5" makes it build the
            // gallery.
            this.activity.category = "917";
            // The category string is passed both to the field and to the thread. ExploreHandler
            // reads the field when results arrive.
            this.activity.productTask = new ListIconThread(this.activity, this.activity.handler, "917", this.activity.categoryLevel);
            this.activity.productTask.start();
            this.activity.currentPage = ProductPageType.body_page;
            this.activity.showLoading();
            // switchPage is static and takes the activity and the page just stored.
            ExploreActivity.switchPage(this.activity, this.activity.currentPage);
        } else if(checkedId == this.activity.girlToggle.getId()){
            if(this.activity.productTask != null){
            	this.activity.productTask.cancel();
            }
            if(this.activity.mdTask != null){
            	this.activity.mdTask.cancel();
            }
            AppUtils.sendStat(this.activity, 8005);
            // Same sequence as the body tab, with category "918" and the girl page.
            this.activity.category = "918";
            this.activity.productTask = new ListIconThread(this.activity, this.activity.handler, "918", this.activity.categoryLevel);
            this.activity.productTask.start();
            this.activity.currentPage = ProductPageType.girl_page;
            this.activity.showLoading();
            ExploreActivity.switchPage(this.activity, this.activity.currentPage);
        } else if(checkedId == this.activity.mdToggle.getId()){
            // Only productTask is cancelled here; the old mdTask reference is overwritten below.
            if(this.activity.productTask != null){
            	this.activity.productTask.cancel();
            }
            AppUtils.sendStat(this.activity, 8006);
            this.activity.category = "5";
            // Stored in mdTask, which ExploreItemClickListener and ExploreHandler read items
            // from.
            this.activity.mdTask = new PagedIconThread(this.activity.getApplicationContext(), this.activity.handler, 6, 1);
            // mdTask must be started before its items are read, and ExploreItemClickListener reads
            // them on taps.
            this.activity.mdTask.start();
            // Unlike the other branches, showLoading runs before currentPage is set.
            this.activity.showLoading();
            this.activity.currentPage = ProductPageType.md_page;
            ExploreActivity.switchPage(this.activity, this.activity.currentPage);
        }
	}

}
