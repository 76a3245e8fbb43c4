/*
 * Closes the account screen on click: it asks the application object to finish the activities it
 * tracks under the AccountActivity class name, then finishes the owning activity itself.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class AccountLogoutListener2 implements View.OnClickListener {

    private AccountActivity activity;

    AccountLogoutListener2(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShopBekizApplication.getInstance().finishActivity(
                "com.dalrotia.share.bekiz.activities.AccountActivity");
        activity.finish();
    }
}
