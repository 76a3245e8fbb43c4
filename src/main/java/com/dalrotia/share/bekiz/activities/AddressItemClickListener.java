/*
 * Reacts to a tap on an address row in one of two ways, chosen by the activity's cart flag. When
 * the flag is "101", the tapped address goes back to the caller as an OK result and the list
 * closes. Otherwise the add-address screen opens with flag "106" and carries that address's
 * fields.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.download.AddressData;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
		
		AddressItemClickListener(AddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row position indexes the activity's addresses list directly, so the adapter must
			// show that same list in the same order, and every entry must be an AddressData.
			AddressData ad = (AddressData) activity.addresses.get(position);
			if ("101".equals(activity.cartFlag)) {
				Log.d("MyTag", "addressid" + ad.addrId);
				Bundle bundle = new Bundle();
				Intent resultIntent = new Intent();
				resultIntent.putExtras(bundle);
				resultIntent.putExtra("addressId", ad.addrId);
				resultIntent.putExtra("addressConsignee", ad.name);
				resultIntent.putExtra("addressMobile", ad.mobile);
				resultIntent.putExtra("addressPhone", ad.phone);
				resultIntent.putExtra("addressArea", ad.area);
				resultIntent.putExtra("addressPostal", ad.zipcode);
				resultIntent.putExtra("addressAddress", ad.address);
				// The returned result carries only the area text, with no province, city or area
				// ids, and the empty bundle adds no extras.
				activity.setResult(Activity.RESULT_OK, resultIntent);
				activity.finish();
			} else {
				final Intent intent = new Intent();
				intent.setClass(activity, AddAddressActivity.class);
				intent.putExtra("addressFlag", "106");
				// This branch also sends the three region ids along with the area text, and it
				// passes the list size just as the add listener does.
				intent.putExtra("modifyAddressFlag", activity.addresses.size());
				intent.putExtra("addressId", ad.addrId);
				intent.putExtra("addressConsignee", ad.name);
				intent.putExtra("addressMobile", ad.mobile);
				intent.putExtra("addressPhone", ad.phone);
				intent.putExtra("addressArea", ad.area);
				intent.putExtra("provid", ad.provId);
				intent.putExtra("cityid", ad.cityId);
				intent.putExtra("areaid", ad.areaId);
				intent.putExtra("addressPostal", ad.zipcode);
				intent.putExtra("addressAddress", ad.address);
				activity.startActivity(intent);
			}
		}
		
		private AddressActivity activity;
	}
