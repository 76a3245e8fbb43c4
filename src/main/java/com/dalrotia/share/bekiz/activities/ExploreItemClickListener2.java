package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.api.ChannelInfo;

final class ExploreItemClickListener2 implements AdapterView.OnItemClickListener {
	private ExploreActivity activity;

	ExploreItemClickListener2(ExploreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		try {
			// position indexes productTask's items; the channel name is sent as the category
			// id and its title as the name.
			ChannelInfo channelInfo = (ChannelInfo) activity.productTask.getItems().get(position);
			Intent intent = new Intent(activity.getApplicationContext(), ProductListActivity.class);
			intent.putExtra("category_id_action", channelInfo.name);
			intent.putExtra("category_name_action", channelInfo.title);
			activity.startActivity(intent);

		} catch (Exception e) {
			// Any exception is only logged, so the click then does nothing.
			e.printStackTrace();
		}
	}
}
