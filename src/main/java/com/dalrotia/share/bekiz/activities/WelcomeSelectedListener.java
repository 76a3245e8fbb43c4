/*
 * Mirrors the gallery selection onto dotList by highlighting the dot at the selected position;
 * clearing the selection leaves the highlighted dot as it was.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.AdapterView;

final class WelcomeSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    WelcomeSelectedListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        activity.dotList.setSelectedIndex(position);
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }

    private WelcomeActivity activity;
}
