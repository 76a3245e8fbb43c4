package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.api.IconEntry;

/**
 * Opens the promotional product screen for the tapped gallery image.
 */
final class WelcomeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    WelcomeItemClickListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, PromotionalProductActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The gallery position maps through items to an index in the icon list, since only icons
        // with a bitmap were added to the gallery.
        intent.putExtra("sale_id_action", ((IconEntry)activity.loader.getItems().get(((Integer)activity.items.get(position)).intValue())).name);
        activity.startActivity(intent);
    }

    private WelcomeActivity activity;
}
