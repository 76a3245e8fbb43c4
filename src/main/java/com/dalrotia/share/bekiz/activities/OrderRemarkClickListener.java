/*
 * Opens OrderRemarkActivity with the current note under "notes", with request code 235. The edited
 * note returns through OrderCarActivity's activity result.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OrderRemarkClickListener implements OnClickListener {

	private OrderCarActivity activity;
	
	OrderRemarkClickListener(OrderCarActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//show the remark activity
		Intent intent = new Intent();
		intent.setClass(this.activity, OrderRemarkActivity.class);
		
		// While remarkUnset is true an empty note is sent, so whatever remarkText shows then is
		// not passed on as the note.
		if(this.activity.remarkUnset){
			intent.putExtra("notes", "");
		}else{
			// Put as a String, which the receiver reads with getStringExtra.
			intent.putExtra("notes", activity.remarkText.getText().toString());
		}
		
		// 235 is the code the order screen must match for the remark result.
		this.activity.startActivityForResult(intent, 235);
	}

}
