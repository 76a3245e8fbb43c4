/*
 * Handles the add-to-favorites button on the product detail screen. It records stat 8012, then
 * either shows a toast and sends a logged-out user to LoginActivity, or starts ValidateThread,
 * shows a cancelable progress dialog kept in activity.favoriteDialog, and starts FavoriteThread.
 * Both threads are given this listener.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

final class AddFavoriteClickListener
    implements android.view.View.OnClickListener
{

    AddFavoriteClickListener(ProductDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        AppUtils.sendStat(activity, 8012);
        // Login is checked on each click, so the background threads start only for a logged-in
        // session.
        if (!UserSessionManager.isLoggedIn())
        {
            Toast.makeText(activity, R.string.txt_not_login, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        } else
        {
            (new ValidateThread(this)).start();
            activity.favoriteDialog = new ProgressDialog(activity);
            activity.favoriteDialog.setMessage("\u6B63\u5728\u52A0\u5165\u6536\u85CF\u5939\uFF0C\u8BF7\u7A0D\u5019...");
            activity.favoriteDialog.setCancelable(true);
            activity.favoriteDialog.show();
            (new FavoriteThread(this)).start();
            return;
        }
    }

    final ProductDetailActivity activity;
}
