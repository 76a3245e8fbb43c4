/*
 * Reacts to a pick in the province spinner by resetting any earlier city and area choice,
 * recording the chosen province on AddAddressActivity and starting a background FilteredListThread
 * that loads its cities. The thread reports to the activity's regionHandler. The activity's fields
 * are this listener's only state, and the province list must be filled before a selection arrives.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.dalrotia.share.bekiz.thread.FilteredListThread;

final class AddAddressSpinnerListener implements OnItemSelectedListener {

	private AddAddressActivity activity;
	
	AddAddressSpinnerListener(AddAddressActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		//choose province
		if(position > 0){
			//reset cities list and city name
			this.activity.cities.clear();
			// cities is cleared without a check, but areas may still be null here, so it is tested
			// first.
			if(this.activity.areas != null){
				this.activity.areas.clear();
			}
			this.activity.cityName = "";
			this.activity.areaName = "";
			
			//set spinner2 adapter to cityAdapter
			this.activity.citySpinner.setAdapter(this.activity.cityAdapter);
			// The city spinner is enabled only once a province is chosen.
			this.activity.citySpinner.setEnabled(true);
			
			//get province name
			this.activity.provinceName = this.activity.provinces.get(position-1).value;
			//set region level to load
			this.activity.regionLevel = 1;
			
			// The spinner has one more entry than provinces, so the index is shifted: position 3
			// reads provinces.get(2). The key must be numeric text, or Integer.valueOf throws.
			this.activity.provinceId = Integer.valueOf(this.activity.provinces.get(position-1).key);
			//show progress dialog
			this.activity.progressDialog = ProgressDialog.show(this.activity, null, "获取数据中，请稍候...",true);
			//open city loader
			this.activity.regionLoader = new FilteredListThread(this.activity, this.activity.regionHandler,
					this.activity.provinces.get(position-1).key, "1");
			// The progress dialog (text: "Fetching data, please wait...") is shown before the
			// thread starts.
			this.activity.regionLoader.start();
			
		}
		
	}

	/**
	 * Position 0 and an empty selection leave the state untouched.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
	
}
