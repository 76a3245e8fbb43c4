/*
 * Leaves the address screen. When activity.pageFlag is 1 it opens OrderCarActivity first; for any
 * other value it only finishes the activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class OrderCarNavListener implements View.OnClickListener {

    private AddAddressActivity activity;

    OrderCarNavListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pageFlag == 1) {
            Intent intent = new Intent(activity, OrderCarActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

}
