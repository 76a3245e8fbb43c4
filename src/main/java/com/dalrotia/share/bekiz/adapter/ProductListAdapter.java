/*
 * Binds DetailInfo products to rows of picture, name, price, struck-through market price and a
 * count line, with a delete button that only edit mode shows. Rows are inflated once and reused,
 * but their child views are found again on every bind. Edit mode and the hidden count line are
 * read only at bind time, so a change takes effect when rows are redrawn.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.DetailInfo;

import java.util.List;

/**
 * Product rows of a category list and of the favorites: picture, name, price, market price and
 * colour count. In edit mode a delete button sends 104 to the handler.
 */
public final class ProductListAdapter extends BaseAdapter {

	Context context;
	private List items;
	Handler handler;
	/**
	 * Read in getView only; setEditMode does not notify, so visible rows change only when they are
	 * bound again.
	 */
	private boolean editMode;
	/**
	 * Turned on by hideStock and never turned off.
	 */
	private boolean stockHidden;
	/**
	 * Set by recycleBitmaps; from then on getView returns the passed view without binding.
	 */
	private boolean freed;

	public ProductListAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		freed = false;
	}

	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public final boolean isEditMode() {
		return editMode;
	}

	public final void hideStock() {
		stockHidden = true;
	}

	public final void recycleBitmaps() {
		freed = true;
		for (int i = 0; i < items.size(); i++) {
			// Frees each product picture not yet recycled and clears the reference; the cast
			// expects BitmapDrawable or null.
			BitmapDrawable drawable = (BitmapDrawable) ((DetailInfo) items.get(i)).icon;
			if (drawable != null && !drawable.getBitmap().isRecycled())
				drawable.getBitmap().recycle();
			((DetailInfo) items.get(i)).icon = null;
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
		if (freed)
			return convertView;
		DetailInfo item = (DetailInfo) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.product_list_item, null);
		}
		// No holder is cached, so these lookups run on every bind.
		ImageView iconView = (ImageView) convertView.findViewById(R.id.list_item_icon);
		TextView marketPriceView = (TextView) convertView.findViewById(R.id.list_item_market_price);
		TextView stockView = (TextView) convertView.findViewById(R.id.list_item_stock);
		Button deleteButton = (Button) convertView.findViewById(R.id.list_item_delete);
		if (item.icon == null) {
			// Falls back to the app icon when the picture has not loaded or was freed.
			iconView.setImageResource(R.drawable.icon);
		} else {
			iconView.setImageDrawable(item.icon);
		}
		((TextView) convertView.findViewById(R.id.list_item_name)).setText(item.title);
		((TextView) convertView.findViewById(R.id.list_item_price)).setText("\uFFE5" + item.content);
		// setFlags replaces the paint's whole flag set, leaving strike-through as its only flag.
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		marketPriceView.setText("\uFFE5" + item.date);
		// The stock row shows the colour count; the category list hides it.
		stockView.setText(String.valueOf(item.score));
		stockView.setVisibility(stockHidden ? View.GONE : View.VISIBLE);
		// The delete listener is attached even when the button is hidden, and it carries the
		// current position.
		deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
		deleteButton.setOnClickListener(new MessageClickListener(this, position));
		// The row click gets the item itself, not its position.
		convertView.setOnClickListener(new ProductSimpleClickListener(this, item));
		return convertView;
	}
}
