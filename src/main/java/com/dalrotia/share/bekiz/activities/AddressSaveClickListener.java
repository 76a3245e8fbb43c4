/*
 * Click handler that only asks the owning AddAddressActivity to show its area picker; it saves
 * nothing itself.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class AddressSaveClickListener implements View.OnClickListener {

    private AddAddressActivity activity;

    AddressSaveClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAreaPicker();
    }
}
