/*
 * Cancel handler for PopAlarmActivity's dialog: cancelling the dialog dismisses it and finishes
 * the activity, so the screen does not stay open without it.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

final class PopAlarmCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    PopAlarmCancelListener(PopAlarmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        activity.finish();
    }

    private PopAlarmActivity activity;
}
