/*
 * Uploads a user log of the current product's keyword on a background thread for
 * ShareClickListener, using ServerApi.uploadUserLog with type 1. The boolean result goes back to
 * the activity's handler as message 150 under "ret".
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Bundle;
import android.os.Message;

import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.api.ServerApi;

final class QueryResultThread extends Thread {
	private ShareClickListener holder;
	
    QueryResultThread(ShareClickListener holder) {
		super();
		this.holder = holder;
	}

	@Override
    public final void run() {
        boolean ret = false;
        ServerApi api = new ServerApi();
        // This blocking network call runs before the activity state is checked.
        ret = api.uploadUserLog(UserSessionManager.getCurrentUser().id, this.holder.activity.productData.keyword, 1, "");
        // active is read after the upload, so an activity that became inactive meanwhile gets no
        // message.
        if(holder.activity.active){
        	Message msg = new Message();
        	msg.what = 150;
        	Bundle bundle = new Bundle();
        	bundle.putBoolean("ret", ret);
        	msg.setData(bundle);
        	this.holder.activity.handler.sendMessage(msg);
        }
    }
}
