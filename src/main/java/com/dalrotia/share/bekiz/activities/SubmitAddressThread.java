package com.dalrotia.share.bekiz.activities;

import android.content.Context;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * run() asks the server to remove the current user's address in activity.addressId. The result is ignored and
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
            new ServerApi().removeAddress(UserSessionManager.getCurrentUser().id, activity.addressId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
