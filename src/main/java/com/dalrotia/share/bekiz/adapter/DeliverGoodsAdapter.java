/*
 * Shows a list of delivery choices, one per IconEntry. Each row's label is filled from the entry,
 * and its icon is visible only on the row whose position equals a static selected index.
 * setSelectedIndex changes that index for every instance, and rows update only when getView next
 * runs. Row 0 is marked until the index is first set.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.IconEntry;

import java.util.List;

public final class DeliverGoodsAdapter extends BaseAdapter {

	/**
	 * For example, after setSelectedIndex(2) only row 2 shows its icon, and a negative or
	 * too-large value marks no row.
	 */
	private static int selectedIndex = 0;

	private Context context;

	private List items;

	private boolean freed;

	public DeliverGoodsAdapter() {
	}

	public DeliverGoodsAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		freed = false;
	}

	public static void setSelectedIndex(int index) {
		Log.d("MyTag", "DeliverGoods setIndex=" + index);
		selectedIndex = index;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (freed)
			return convertView;
		IconEntry entry = (IconEntry) items.get(position);
		// Built on every call, but replaced by the tag's holder when a recycled view is passed in.
		LabelIconHolder holder = new LabelIconHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.deliver_goods_type_item, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.DeliverGoodsTextView);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.DeliverGoodsTypeImageView);
			convertView.setTag(holder);
		} else {
			holder = (LabelIconHolder) convertView.getTag();
		}
		// Shows the IconEntry's url as the row label.
		holder.label.setText(entry.url);

		if (selectedIndex == position) {
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
