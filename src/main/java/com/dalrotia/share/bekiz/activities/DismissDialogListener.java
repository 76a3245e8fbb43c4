/*
 * Dialog button listener that closes whichever dialog was clicked, whatever button id it reports.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

/**
 * Dismiss dialog click listener.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(AccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog passed in rather than one held by the activity, so one instance can
     * serve any dialog.
     */
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private AccountActivity activity;
}
