/*
 * Closes DefrayTypeActivity when its view is clicked, without changing any other state on the
 * activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class DefrayTypeCloseListener
    implements android.view.View.OnClickListener
{

    DefrayTypeCloseListener(DefrayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    private DefrayTypeActivity activity;
}
