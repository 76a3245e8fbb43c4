/*
 * Click handler that opens LoginActivity from MainActivity with an explicit intent. It passes no
 * extras, and MainActivity keeps running underneath.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class LoginOpenListener implements View.OnClickListener {

    private MainActivity activity;

    LoginOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
