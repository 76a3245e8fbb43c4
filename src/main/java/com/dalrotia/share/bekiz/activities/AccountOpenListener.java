/*
 * Click handler that opens AccountActivity from MainActivity with an explicit intent. MainActivity
 * is not finished, so it stays on the back stack under the account screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class AccountOpenListener implements View.OnClickListener {

    private MainActivity activity;

    AccountOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, AccountActivity.class);
        activity.startActivity(intent);
    }
}
