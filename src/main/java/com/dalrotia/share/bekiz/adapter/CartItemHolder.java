/*
 * Holds the widgets of one cart row so they are looked up once per inflated row and reused on
 * later binds; the constructor also keeps the creating adapter.
 */
package com.dalrotia.share.bekiz.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a cart row. Used by CartAdapter.
 */
final class CartItemHolder {

	private CartAdapter adapter;

	CartItemHolder(CartAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Public fields filled by whoever inflates the row; the holder itself does no view lookup.
	 */
	public TextView nameView;
	public TextView colorView;
	public TextView sizeView;
	public TextView numberView;
	public TextView numberTextView;
	public TextView priceView;
	public TextView priceCountView;
	public ImageView iconView;
	public Button numberButton;
	public Button deleteButton;
}
