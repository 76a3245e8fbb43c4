/*
 * Opens the simple product detail screen for a tapped item in the md list. The IconEntry's name
 * serves as the product id.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalrotia.share.bekiz.api.IconEntry;

import java.util.List;

/**
 * Opens the simple product detail for a tapped item; position indexes mdTask's items, so
 * mdTask must be loaded.
 */
final class ExploreItemClickListener implements OnItemClickListener {

	private ExploreActivity activity;
	
	ExploreItemClickListener(ExploreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent is built on the application context but started from the activity.
		Intent intent = new Intent(this.activity.getApplicationContext(), ProductDetailSimpleActivity.class);
		List<IconEntry> list = this.activity.mdTask.getItems();
		IconEntry iconEntry = list.get(position);
		// IconEntry.name is passed as the product id, under the same extra key the cart screen
		// uses.
		intent.putExtra("product_id_action", iconEntry.name);
		this.activity.startActivity(intent);
	}

}
