/*
 * Handles the result of the payment list load on the UI thread. Every message first dismisses and
 * clears the loading dialog. Code 101 hides the list and shows the network error view, while 107
 * reads paymentTask's items and binds them to paymentListView through a new DefrayTypeAdapter.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.DefrayTypeAdapter;

import java.util.List;

final class DefrayTypeHandler extends Handler
{

    DefrayTypeHandler(DefrayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (activity.loadingDialog != null)
        {
            activity.loadingDialog.dismiss();
            DefrayTypeActivity.clearLoadingDialog(activity);
        }
        switch (message.what)
        {
        case 101:
            activity.paymentListView.setVisibility(View.GONE);
            activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
            break;
        case 107:
            try
            {
                List list = activity.paymentTask.getItems();
                if (list != null)
                {
                    activity.paymentListView.setVisibility(View.VISIBLE);
                    // An empty list keeps the previous payments and adapter, but the list is still
                    // made visible and scrolled to the top.
                    if (list.size() != 0)
                    {
                        activity.payments = list;
                        activity.paymentAdapter = new DefrayTypeAdapter(activity, list);
                        activity.paymentListView.setAdapter(activity.paymentAdapter);
                    }
                    activity.paymentListView.setSelection(0);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            break;
        default:
            break;
        }
        super.handleMessage(message);
    }

    private DefrayTypeActivity activity;
}
