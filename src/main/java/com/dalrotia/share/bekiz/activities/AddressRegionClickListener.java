/*
 * Sends the address form: when the activity's addressFlag equals "101" it calls submitAddress,
 * otherwise updateAddress, so a null flag also takes the update path.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class AddressRegionClickListener implements View.OnClickListener {

    private AddAddressActivity activity;

    AddressRegionClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ("101".equals(activity.addressFlag)) {
            activity.submitAddress();
        } else {
            activity.updateAddress();
        }
    }

}
