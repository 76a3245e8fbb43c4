/*
 * Opens the user info screen for a tapped row in the square's user list. It passes the user's icon
 * URL, name and id, read from the loader's AppItem.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.api.AppItem;

final class SquareUserClickListener implements AdapterView.OnItemClickListener {
    	
    	SquareUserClickListener(SquareActivity activity) {
			this.activity = activity;
    	}
		
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				Intent intent = new Intent();
				intent.setClass(activity, UserInfoActivity.class);
				
				/** 获取用户信息 */
				AppItem appItem = (AppItem) activity.usersLoader.getUsers().get(position);
				
				Bundle bundle = new Bundle();
				bundle.putString("user_icon_url", appItem.description);
				bundle.putString("user_name", appItem.name);
				bundle.putString("user_id", appItem.url);	
				intent.putExtras(bundle);
	            activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private SquareActivity activity;
	}
