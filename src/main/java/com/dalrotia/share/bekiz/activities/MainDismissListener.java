/*
 * Dialog button handler for MainActivity that dismisses the dialog and does nothing else,
 * whichever button was pressed.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

final class MainDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    MainDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private MainActivity activity;
}
