/*
 * Handles the share button on the simple product view. After recording stat 8010, it stops with a
 * toast if the activity is already marked shared. Otherwise it marks the activity shared and sends
 * a logged-out user to LoginActivity. With a loaded productData it starts QueryResultThread with
 * this listener, and without one it only shows an empty-product toast.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

final class ShareClickListener
    implements android.view.View.OnClickListener
{

    ShareClickListener(ProductDetailSimpleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        AppUtils.sendStat(activity, 8010);
        // When shared is set, only the toast is shown.
        if (activity.shared)
        {
            Toast.makeText(activity, R.string.txt_has_shared, Toast.LENGTH_SHORT).show();
            return;
        }
        // markShared runs before the login check, so it also runs when the user is then sent to
        // login.
        ProductDetailSimpleActivity.markShared(activity);
        if (!UserSessionManager.isLoggedIn())
        {
            Toast.makeText(activity, R.string.txt_not_login, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        // productData is set by case 114 of the screen's handler, so a tap before the product has
        // loaded only shows the toast.
        if (activity.productData != null)
            (new QueryResultThread(this)).start();
        else
            Toast.makeText(activity, R.string.txt_product_simple_empty, Toast.LENGTH_SHORT).show();
    }

    final ProductDetailSimpleActivity activity;
}
