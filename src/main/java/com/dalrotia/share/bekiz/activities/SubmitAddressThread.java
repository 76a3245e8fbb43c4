package com.dalrotia.share.bekiz.activities;

import android.content.Context;

import com.dalrotia.share.bekiz.api.ServerApi;

/**
 * run() asks the server to remove the address in activity.addressId. The result is ignored and
 * exceptions are only printed.
 */
public final class SubmitAddressThread extends Thread {

    private Context context;
    private AddAddressActivity activity;

    public SubmitAddressThread(AddAddressActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            new ServerApi().removeAddress("", activity.addressId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
