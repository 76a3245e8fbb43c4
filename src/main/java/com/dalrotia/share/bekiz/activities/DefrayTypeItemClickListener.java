/*
 * Ends DefrayTypeActivity with the tapped payment entry as its result. It reads the IconEntry at
 * the tapped position from the activity's payments list, packs two of its strings into a bundle
 * and returns them with RESULT_OK. The result goes to the OrderCarActivity that
 * DefrayTypeClickListener started with request code 233.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalrotia.share.bekiz.api.IconEntry;

final class DefrayTypeItemClickListener implements OnItemClickListener {

	private DefrayTypeActivity activity;
	
	DefrayTypeItemClickListener(DefrayTypeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes payments directly, one row per entry.
		final IconEntry entry = (IconEntry)this.activity.payments.get(position);
		Bundle bundle = new Bundle();
        // The caller must read "defrayTypeId" and "defrayName", taken from IconEntry's name and
        // url.
        bundle.putString("defrayTypeId", entry.name);
        bundle.putString("defrayName", entry.url);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // setResult must run before finish, or the caller gets no data.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
	}

}
