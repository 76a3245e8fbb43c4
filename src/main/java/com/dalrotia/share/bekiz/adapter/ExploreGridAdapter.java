/*
 * Binds ChannelInfo items to grid cells of icon and title, caching the two views in an
 * IconLabelHolder tagged on each cell. Once recycleBitmaps has run, the adapter stops binding for
 * good, so the caller should call it only when the grid is going away.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.ChannelInfo;

import java.util.List;

/**
 * Category grid of the explore page: each cell shows a ChannelInfo's icon and title.
 */
public final class ExploreGridAdapter extends BaseAdapter {

	Context context;
	List items;
	/**
	 * Set by recycleBitmaps and never cleared; while true, getView binds nothing.
	 */
	private boolean freed;

	public ExploreGridAdapter(Handler handler, Context context, List items) {
		this.context = context;
		this.items = items;
		freed = false;
	}

	/**
	 * Recycles each icon bitmap not yet recycled and clears the item's reference, so no later bind
	 * can hand a recycled bitmap to an ImageView; the cast expects every icon to be a
	 * BitmapDrawable or null.
	 */
	public final void recycleBitmaps() {
		freed = true;
		for (int i = 0; i < items.size(); i++) {
			BitmapDrawable drawable = (BitmapDrawable) ((ChannelInfo) items.get(i)).icon;
			if (drawable != null && !drawable.getBitmap().isRecycled())
				drawable.getBitmap().recycle();
			((ChannelInfo) items.get(i)).icon = null;
		}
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
		// After freeing, the passed view is returned as it is, which is null when the grid asks
		// for a new cell.
		if (freed)
			return convertView;
		ChannelInfo item = (ChannelInfo) items.get(position);
		IconLabelHolder holder = null;
		// A new cell gets a holder stored as its tag; a reused cell reads that tag back instead of
		// searching its children again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_app_item, null);
			holder = new IconLabelHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.appIcon);
			holder.label = (TextView) convertView.findViewById(R.id.appName);
			convertView.setTag(holder);
		} else {
			holder = (IconLabelHolder) convertView.getTag();
		}
		holder.icon.setImageDrawable(item.icon);
		holder.label.setText(item.title);
		return convertView;
	}
}
