/*
 * Confirms an address deletion. It starts a SubmitAddressThread, which asks the server to remove
 * activity.addressId, then closes the dialog and the screen without waiting for the thread or
 * checking its result.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {

    private AddAddressActivity activity;
    private final AlertDialog dialog;


    DeleteConfirmListener(AddAddressActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Thread thread = new SubmitAddressThread(activity, activity);
        thread.start();

        dialog.dismiss();
        activity.finish();
    }

}
