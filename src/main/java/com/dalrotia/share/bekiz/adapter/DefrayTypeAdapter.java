/*
 * Fills a list of payment types from IconEntry items, one text row per entry, and hides the row
 * layout's tick image.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.IconEntry;

import java.util.List;

/**
 * For use in the payment type list. Shows each IconEntry's url (the payment name) in a
 * deliver_goods_type_item row, without the tick.
 */
public final class DefrayTypeAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Raw list whose elements must all be IconEntry, because getView casts each one without a
	 * check.
	 */
	private List items;

	public DefrayTypeAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order does.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		IconEntry entry = (IconEntry) items.get(position);
		// The tick is hidden only when a row is first inflated; a reused row stays hidden because
		// nothing here shows the tick again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.deliver_goods_type_item, null);
			convertView.findViewById(R.id.DeliverGoodsTypeImageView).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.DeliverGoodsTextView)).setText(entry.url);
		return convertView;
	}
}
