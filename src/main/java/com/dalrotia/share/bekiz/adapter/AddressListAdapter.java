/*
 * Supplies list rows for delivery addresses, one per AddressData in the given list, with the
 * position used as the row id. getView inflates the address row layout only when it is not handed
 * a view to reuse. On inflation it shows or hides the two modify-address layouts according to
 * type, and caches the six TextViews in an AddressViewHolder stored as the view's tag. It then
 * fills those views from the item on every call.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.download.AddressData;

import java.util.List;

/**
 * For use in the address list, shows individual
 * delivery addresses.
 *
 */
public final class AddressListAdapter extends BaseAdapter {

	/**
	 * Used only to get the LayoutInflater for new rows.
	 */
	private Context context;
	/**
	 * Raw List whose elements are cast to AddressData in getView, so any other element type fails
	 * there with a ClassCastException.
	 */
	private List items;
	/**
	 * While true, getView returns convertView untouched, which is null for a row that has never
	 * been built.
	 */
	private boolean disabled;
	/**
	 * Checked only when a row is inflated; since it is fixed per adapter, reused rows already
	 * carry the right visibility.
	 */
	private String type;
	
	/**
	 * Creates an adapter for the address list.
	 * @param context	this application's context
	 * @param items		a List of AddressData objects
	 * @param type		"101" hides the modify-address rows
	 */
	public AddressListAdapter(final Context context, final List items, String type) {
		super();
		this.context = context;
		this.items = items;
		this.disabled = false;
		this.type = type;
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


	/**
	 * Assigns a view to this item.
	 */
	public View getView(final int position, View convertView,final ViewGroup parent) {
		if(disabled)
			return convertView;
		AddressData  item = (AddressData) items.get(position);
		// Kept only for a newly inflated row; on reuse it is replaced by the holder stored in the
		// view's tag.
		AddressViewHolder holder = new AddressViewHolder(this);
		// recycles if possible
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.address_listitem, null);
			LinearLayout ModifyAddressLineLinearLayout = (LinearLayout)convertView.findViewById(R.id.ModifyAddressLineLinearLayout);
			LinearLayout ModifyAddressLinearLayout = (LinearLayout)convertView.findViewById(R.id.ModifyAddressLinearLayout);
			// Calling equals on the literal means a null type shows the modify rows instead of
			// throwing.
			if("101".equals(type)){
				ModifyAddressLineLinearLayout.setVisibility(View.GONE);
				ModifyAddressLinearLayout.setVisibility(View.GONE);
			}else{
				ModifyAddressLineLinearLayout.setVisibility(View.VISIBLE);
				ModifyAddressLinearLayout.setVisibility(View.VISIBLE);
		}
			holder.consigneeView = (TextView) convertView.findViewById(R.id.AddressConsigneeTextView);
			holder.addressView = (TextView) convertView.findViewById(R.id.AddressAddressTextView);
			holder.postalView = (TextView) convertView.findViewById(R.id.AddressPostalTextView);
			holder.mobileView = (TextView) convertView.findViewById(R.id.AddressMobileTextView);
			holder.phoneView = (TextView) convertView.findViewById(R.id.AddressPhoneTextView);
			holder.areaView = (TextView) convertView.findViewById(R.id.AddressAreaTextView);
			// Later calls reach these views through getTag instead of repeating six findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		// All six texts are set on every call, so a reused row never keeps the previous item's
		// values.
		holder.consigneeView.setText(item.name);
		holder.addressView.setText(item.address);
		holder.postalView.setText(item.zipcode);
		holder.mobileView.setText(item.mobile);
		holder.phoneView.setText(item.phone);
		holder.areaView.setText(item.area);
		return convertView;
	}


}
