/*
 * Handles the send result for PopAlarmActivity on the UI thread. Both 129 and 130 dismiss and
 * clear progressDialog when there is one. Code 129 then finishes the activity, dismisses its
 * dialog and shows msg_ok. Code 130 keeps the screen and dialog open and shows msg_error, and all
 * other codes are ignored.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;

final class PopAlarmHandler extends Handler
{

    PopAlarmHandler(PopAlarmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 129:
            if (activity.progressDialog != null)
            {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            activity.finish();
            activity.dialog.dismiss();
            Toast.makeText(activity, R.string.msg_ok, 2000).show();
            break;
        case 130:
            if (activity.progressDialog != null)
            {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            Toast.makeText(activity, R.string.msg_error, 2000).show();
            break;
        default:
            break;
        }
    }

    private PopAlarmActivity activity;
}
