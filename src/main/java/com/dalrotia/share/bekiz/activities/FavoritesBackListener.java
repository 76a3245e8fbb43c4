/*
 * Leaves the favorites screen. It asks the application object to finish a FavoritesActivity by
 * class name, then finishes this instance itself.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class FavoritesBackListener implements View.OnClickListener {
	private FavoritesActivity activity;

	FavoritesBackListener(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShopBekizApplication.getInstance().finishActivity("com.dalrotia.share.bekiz.activities.FavoritesActivity");
		activity.finish();
	}
}
