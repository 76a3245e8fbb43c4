/*
 * Dialog button handler on MainActivity that calls exitApp on the application instance; it ignores
 * both the button that was pressed and the stored activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class LogoutClickListener
    implements android.content.DialogInterface.OnClickListener
{

    LogoutClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ShopBekizApplication.getInstance().exitApp();
    }

    private MainActivity activity;
}
