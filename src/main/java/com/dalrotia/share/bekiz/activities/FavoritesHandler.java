package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class FavoritesHandler extends Handler {
	private FavoritesActivity activity;

	FavoritesHandler(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A message of work that onPause cancelled is dropped, leaving the dialog for onResume; 104
		// comes from the list itself.
		if (msg.what != 104 && activity.loader == null && activity.task == null) {
			return;
		}
		// Loading is dismissed for every other message code.
		FavoritesActivity.dismissProgressDialog(activity);

		switch (msg.what) {
		case 101:
			activity.networkErrorView.setVisibility(View.VISIBLE);
			break;
		case 140:
			Log.d("MyTag", "MSG_FAVORITE_FINISH");
			FavoritesActivity.showFavorites(activity, activity.loader.getFavoriteList());
			break;
		case 143:
			Log.d("MyTag", "MSG_REMOVE_FROM_FAVORITE_FINISH");
			FavoritesActivity.showFavorites(activity, activity.task.getResult());
			break;
		case 142:
			activity.adapter.notifyDataSetChanged();
			break;
		case 104:
			// arg1 carries the item to delete, kept in selectedIndex until another message code
			// resets it.
			int index = msg.arg1;
			activity.selectedIndex = index;
			activity.confirmDelete(index);
			break;

		}

		//对所有的除了删除项确认的操作，都应该把选中的项设置为无效
		if (104 != msg.what) {
			activity.selectedIndex = -1;
		}
	}
}
