/*
 * Closes the alarm popup by finishing PopAlarmActivity and then dismissing the dialog held in the
 * activity's dialog field.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class PopAlarmCloseListener implements View.OnClickListener {

    private PopAlarmActivity activity;

    PopAlarmCloseListener(PopAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.dialog.dismiss();
    }
}
