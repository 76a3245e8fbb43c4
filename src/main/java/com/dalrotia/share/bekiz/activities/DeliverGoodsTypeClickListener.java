/*
 * Handles a pick in the delivery-type list. It marks the row as selected through the adapter's
 * static index and redraws the list. It then returns the picked entry to the caller as an OK
 * result and finishes.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.DeliverGoodsAdapter;
import com.dalrotia.share.bekiz.api.IconEntry;

final class DeliverGoodsTypeClickListener implements AdapterView.OnItemClickListener {
		
		DeliverGoodsTypeClickListener(DeliverGoodsTypeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			view.findViewById(R.id.DeliverGoodsTypeImageView);
			new DeliverGoodsAdapter();
			// The selected index is static on DeliverGoodsAdapter, so every adapter instance
			// shares it and it outlives this screen.
			DeliverGoodsAdapter.setSelectedIndex(position);
			activity.timeListView.invalidateViews();
			
			IconEntry info = (IconEntry) activity.times.get(position);
			Bundle bundle = new Bundle();
			// The entry's name field travels as the shiptypeid extra, and its url field travels as
			// the name extra.
			bundle.putString("shiptypeid", info.name);
			bundle.putString("name", info.url);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		
		private DeliverGoodsTypeActivity activity;
	}
