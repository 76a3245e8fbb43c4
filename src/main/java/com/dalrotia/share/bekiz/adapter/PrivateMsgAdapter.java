/*
 * Binds AppEntry message items to list rows of icon, name, text and date, caching row views in an
 * ItemViewHolder tag. A click on the icon goes to an OrderUserInfoClickListener with the row
 * position. recycleIcons frees the icon bitmaps and switches binding off permanently, so it
 * belongs at teardown.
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
import com.dalrotia.share.bekiz.api.AppEntry;

import java.util.List;

/**
 * Shows the private messages, one row a letter: the peer's icon (a link to the peer's page), name,
 * message and date. Each item is an AppEntry as ServerApi.getMessageList fills it.
 */
public final class PrivateMsgAdapter extends BaseAdapter {

	Context context;
	List messages;
	/**
	 * Set by recycleIcons and never reset; getView checks it first.
	 */
	private boolean recycled;

	public PrivateMsgAdapter(Context context, List messages, Handler handler) {
		this.context = context;
		this.messages = messages;
		recycled = false;
	}

	/**
	 * Recycles the loaded peer icons; from then on getView binds nothing.
	 */
	public final void recycleIcons() {
		// The flag is raised before freeing, so a bind after this point never touches a recycled
		// bitmap.
		recycled = true;
		for (int i = 0; i < messages.size(); i++) {
			BitmapDrawable drawable = (BitmapDrawable) ((AppEntry) messages.get(i)).icon;
			if (drawable != null && !drawable.getBitmap().isRecycled())
				drawable.getBitmap().recycle();
			((AppEntry) messages.get(i)).icon = null;
		}
	}

	public final int getCount() {
		return messages.size();
	}

	public final Object getItem(int position) {
		return messages.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (recycled)
			return convertView;
		AppEntry item = (AppEntry) messages.get(position);
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_log_item, null);
			holder = new ItemViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.log_user_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.log_user_name);
			holder.messageView = (TextView) convertView.findViewById(R.id.log_details);
			holder.dateView = (TextView) convertView.findViewById(R.id.log_date);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		if (item.icon == null) {
			// Items whose icon has not loaded, or was cleared by recycleIcons, show the
			// placeholder user picture.
			holder.icon.setImageResource(R.drawable.some_user);
		} else {
			holder.icon.setImageDrawable(item.icon);
		}
		// The entry's fields are reused: label holds the peer name, size the message text and
		// downloadUrl the date.
		holder.titleView.setText(item.label);
		holder.messageView.setText(item.size);
		holder.dateView.setText(item.downloadUrl);
		// A new listener on every bind carries the current position, so a reused row never opens
		// the peer of the row it showed before.
		holder.icon.setOnClickListener(new OrderUserInfoClickListener(this, position));
		return convertView;
	}
}
