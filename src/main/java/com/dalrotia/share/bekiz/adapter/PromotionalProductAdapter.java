/*
 * Shows the url text of each IconEntry as a sale title in a promotional_product_item row, caching
 * the container and title in a PromotionHolder tag. Taps on the container go to a
 * PromotionClickListener with the row position.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.IconEntry;

import java.util.List;

/**
 * For use in the home promotion list, shows the text of each sale.
 *
 */
public final class PromotionalProductAdapter extends BaseAdapter {

	Context context;
	/**
	 * Raw list; getView casts each element to IconEntry.
	 */
	List items;

	/**
	 * @param items		a List of IconEntry objects
	 * @param context	this application's context
	 */
	public PromotionalProductAdapter(final List items, final Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		PromotionHolder holder;
		// A new row is inflated and its two views stored in a holder tag; a reused row reads that
		// tag back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.promotional_product_item, null);
			holder = new PromotionHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.promotional_item_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.promotional_item_title);
			convertView.setTag(holder);
		} else {
			holder = (PromotionHolder) convertView.getTag();
		}
		// The entry's url field holds the title text shown.
		holder.titleView.setText(((IconEntry) items.get(position)).url);
		// The listener is replaced on every bind, so a reused row always reports its current
		// position.
		holder.container.setOnClickListener(new PromotionClickListener(this, position));
		return convertView;
	}
}
