/*
 * Handles the result of an address edit on the UI thread. It first dismisses and clears the
 * activity's progress dialog. For what 0 it shows a success toast and closes the screen; for what
 * 1 it shows a failure toast and leaves the screen open for another try.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AddressEditResultHandler extends Handler {
    private AddAddressActivity activity;

    AddressEditResultHandler(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "编辑地址成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 1:
                Toast.makeText(activity, "编辑地址失败", Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(msg);
    }

}
