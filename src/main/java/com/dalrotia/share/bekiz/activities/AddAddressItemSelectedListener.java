/*
 * Records the chosen area on the address screen when the area spinner changes, storing the entry's
 * key as areaId and its text as areaName.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * AddAddressItemSelectedListener.java
 */
final class AddAddressItemSelectedListener implements AdapterView.OnItemSelectedListener {

	
	/** The activity. */
	private AddAddressActivity activity;

	/**
	 * Instantiates a new adds the address item selected listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	AddAddressItemSelectedListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and keeps the previous choice; other entries are offset by one, so
		// position 3 reads areas.get(2).
		if (position > 0) {
			this.activity.areaId = position - 1;
			this.activity.areaId = Integer
					.valueOf(this.activity.areas.get(position - 1).key);
			this.activity.areaName = this.activity.areas.get(position - 1).value;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
