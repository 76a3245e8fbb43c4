/*
 * Handles messages from the background address query. Every message first dismisses and clears the
 * progress dialog. Code 107 fills the list from the task's results, and code 101 hides the list
 * and the right button and shows the network error view.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.R;

final class AddressHandler extends Handler {
    	
    	AddressHandler(AddressActivity activity) {
    		this.activity = activity;
    	}

    	@Override
    	public final void handleMessage(Message message) {
    		/** 停止加载动画 */
    		if (activity.progressDialog != null) {
    			activity.progressDialog.dismiss();
    			AddressActivity.clearProgressDialog(activity);
    		}
    		
			switch (message.what) {
				// 地址列表查询完成
				case 107:
					try {
						// Any exception while showing the results is only printed, so the list
						// keeps its old content and no error view appears.
						activity.showAddresses(activity.addressTask.getResults());	
					} catch (Exception e) {
						e.printStackTrace();
					}				
					break;
				// 网络连接错误
				case 101:
					activity.addressListView.setVisibility(View.GONE);
					activity.rightButton.setVisibility(View.GONE);
					activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
					break;
			}

    		super.handleMessage(message);
    	}
    	
    	private AddressActivity activity;
	}
