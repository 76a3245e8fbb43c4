/*
 * Drives the welcome screen from loader results on the UI thread. When loader has items, 120 shows
 * the gallery, the dot list and the promotional list, each with a new adapter; when it has none,
 * 120 shows the network error view. Code 121 shows the error view as well. Each 122 adds the icon
 * at the given index to the gallery, adds one more dot, and records that index in items.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.adapter.PromotionalProductAdapter;
import com.dalrotia.share.bekiz.api.IconEntry;

final class WelcomeHandler extends Handler
{

    WelcomeHandler(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 120:
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
                // clearLoadingDialog runs only when the dialog was still showing.
                WelcomeActivity.clearLoadingDialog(activity);
            }
            if (activity.loader.getItems() != null)
            {
                activity.gallery.setVisibility(View.VISIBLE);
                activity.promotionalList.setVisibility(View.VISIBLE);
                // Each gallery item fills the width and is 360 pixels high.
                Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, 360);
                activity.galleryAdapter = new GalleryAdapter(activity, layoutParams, ImageView.ScaleType.FIT_CENTER);
                activity.gallery.setAdapter(activity.galleryAdapter);
                activity.gallery.setOnItemClickListener(activity.clickListener);
                activity.gallery.setVisibility(View.VISIBLE);
                activity.dotList.setVisibility(View.VISIBLE);
                activity.listAdapter = new PromotionalProductAdapter(activity.loader.getItems(), activity);
                activity.promotionalList.setAdapter(activity.listAdapter);
                // Breaking here skips the network error step below, which runs only when getItems
                // returned null.
                break;
            }
            activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
            break;
        case 121:
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
                WelcomeActivity.clearLoadingDialog(activity);
            }
            activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
            break;
        case 122:
        {
            int index = message.getData().getInt("index");
            // Icons without a drawable, and any 122 that arrives before 120 has built
            // galleryAdapter, are skipped, so gallery positions can differ from loader indexes and
            // items maps one to the other. For example, if icon 1 has no drawable, indexes 0 and 2
            // fill gallery positions 0 and 1, and items holds [0, 2].
            if (activity.galleryAdapter != null && activity.loader.getItems() != null && ((IconEntry)activity.loader.getItems().get(index)).icon != null)
            {
                activity.items.add(Integer.valueOf(index));
                activity.dotList.setDotCount(1 + activity.dotList.getDotCount());
                activity.galleryAdapter.addBitmap(((IconEntry)activity.loader.getItems().get(index)).icon);
            }
            break;
        }
        default:
            break;
        }
    }

    private WelcomeActivity activity;
}
