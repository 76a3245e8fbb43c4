/*
 * View click listener that finishes the UserInfoActivity it was built with, closing that screen on
 * any click of the view it is attached to.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    FinishClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

    private UserInfoActivity activity;
}
