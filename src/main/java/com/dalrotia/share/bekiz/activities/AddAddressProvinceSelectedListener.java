/*
 * When a city is picked from a spinner, this resets the area choice and records the city's key and
 * name. It then starts a background load of that city's areas, which reports to the activity's
 * regionHandler while a progress dialog is shown.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.thread.FilteredListThread;

/**
 * AddAddressProvinceSelectedListener.java
 */
final class AddAddressProvinceSelectedListener implements
		AdapterView.OnItemSelectedListener {

	/** The activity. */
	private AddAddressActivity activity;

	/**
	 * Instantiates a new adds the address province selected listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	AddAddressProvinceSelectedListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 does nothing; any other position maps to cities.get(position - 1).
		if (position > 0) {
			if (this.activity.areas != null) {
				// The previous city's area list and area name are dropped before the new ones are
				// loaded.
				this.activity.areas.clear();
			}
			this.activity.areaName = "";
			this.activity.areaSpinner.setAdapter(this.activity.areaAdapter);
			this.activity.areaSpinner.setEnabled(true);
			this.activity.regionLevel = 2;
			this.activity.cityId = Integer.valueOf(this.activity.cities
					.get(position - 1).key);
			this.activity.cityName = this.activity.cities.get(position - 1).value;

			// The dialog is stored on the activity, and the loader starts only after the dialog is
			// shown.
			activity.progressDialog = ProgressDialog.show(activity, null, "获取数据中，请稍候...", true);
			activity.regionLoader = new FilteredListThread(activity,
					activity.regionHandler, this.activity.cities.get(position - 1).key, "2");
			activity.regionLoader.start();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
