/*
 * Holds the six TextViews of one address row, found once when AddressListAdapter inflates the row
 * and then reused through the row's tag.
 */
package com.dalrotia.share.bekiz.adapter;

import android.widget.TextView;

/**
 * Caches the TextViews of an address list item.
 */
final class AddressViewHolder {

	private AddressListAdapter adapter;

	AddressViewHolder(AddressListAdapter adapter) {
		this.adapter = adapter;
	}
	
	
    public TextView consigneeView;
    public TextView addressView;
    public TextView postalView;
    public TextView mobileView;
    public TextView phoneView;
    public TextView areaView;
}
