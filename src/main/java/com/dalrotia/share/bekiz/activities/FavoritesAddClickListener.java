package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dialog button handler that dismisses the dialog and starts a background load for the chosen
 * url. It replaces the task reference held by the activity.
 */
final class FavoritesAddClickListener implements android.content.DialogInterface.OnClickListener
{

    FavoritesAddClickListener(FavoritesActivity activity, int position, String url)
    {
        this.activity = activity;
        this.position = position;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // position is only logged.
        Log.d("MyTag", (new StringBuilder("list position ")).append(position).toString());
        activity.showLoading();
        activity.task = new FavoritesImageLoaderThread(activity, activity, activity.handler, url);
        activity.task.start();
    }

    private FavoritesActivity activity;
    private final String url;
    private final int position;
}
