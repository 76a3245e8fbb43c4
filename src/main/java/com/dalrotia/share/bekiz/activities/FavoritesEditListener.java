/*
 * Toggles favorites edit mode. It flips the flag, labels the right button complete or edit to
 * match, and pushes the mode to the adapter before redrawing the list.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;

final class FavoritesEditListener implements View.OnClickListener {
	private FavoritesActivity activity;

	FavoritesEditListener(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.editMode = !activity.editMode;
		if (activity.editMode) {
			activity.rightButton.setText(R.string.button_complete);
		} else {
			activity.rightButton.setText(R.string.button_edit);
		}
		activity.adapter.setEditMode(activity.editMode);
		activity.adapter.notifyDataSetChanged();
	}
}
