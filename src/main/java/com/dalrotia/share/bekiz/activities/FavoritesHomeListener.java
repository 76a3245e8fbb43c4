/*
 * Goes from favorites to MainActivity at tab index 1 and finishes this screen. Unlike the tab
 * listeners, it sets no reorder-to-front flag.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class FavoritesHomeListener implements View.OnClickListener {
	private FavoritesActivity activity;

	FavoritesHomeListener(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("main_activity_index_action", 1);
		activity.startActivity(intent);
		activity.finish();
	}
}
