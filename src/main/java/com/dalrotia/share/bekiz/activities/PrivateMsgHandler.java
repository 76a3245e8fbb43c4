package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dalrotia.share.bekiz.adapter.PrivateMsgAdapter;

final class PrivateMsgHandler extends Handler {
    	
	PrivateMsgHandler(PrivateMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// A message of a load that onPause cancelled is dropped, leaving the dialog for onResume.
		if (activity.messageLoader == null) {
			return;
		}
		// Runs for every other message, including ones the switch does not handle.
		PrivateMsgActivity.dismissLoadingDialog(activity);
		
		switch (message.what) {
			case 146:
				Log.d("MyTag", "MSG_PRIVATE_MSG_FINISH");
				// 146 builds the list. 148 needs the adapter that 146 creates. 101 shows the
				// network error view.
				activity.messages = activity.messageLoader.getMessages();
				activity.messageAdapter = new PrivateMsgAdapter(activity, activity.messages, activity.handler);
				activity.messageListView.setVisibility(View.VISIBLE);
				activity.messageListView.setAdapter(activity.messageAdapter);
				break;
			case 148:
				activity.messageAdapter.notifyDataSetChanged();
				break;
			case 101:
				activity.networkErrorView.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	private PrivateMsgActivity activity;
	}
