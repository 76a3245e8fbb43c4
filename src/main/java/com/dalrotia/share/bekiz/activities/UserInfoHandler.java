/*
 * Main-thread receiver for the UserInfoActivity log loader. Code 102 closes the dialog and
 * installs a LogListAdapter over the loaded logs. Code 103 refreshes that adapter, and code 101
 * only closes the dialog. It works directly on the activity's package-private fields.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.adapter.LogListAdapter;

import java.util.List;

final class UserInfoHandler extends Handler {
    UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Closes the dialog and shows the list only when getLogs is non-null; a result that
            // arrives after onStop dropped logsLoader shows nothing.
            case 102:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                    // Nulling the field tells the next onStart that this dialog is already gone.
                    activity.loadingDialog = null;
                }

                List items = activity.logsLoader == null ? null : activity.logsLoader.getLogs();
                if (items != null) {
                    activity.logList.setVisibility(View.VISIBLE);
                    // Passes true as the adapter flag, where SquareActivity passes false.
                    activity.logAdapter = new LogListAdapter(
                            activity, items, true);
                    activity.logList.setAdapter(activity.logAdapter);
                }
                break;
            // Does nothing until a 102 has set logAdapter.
            case 103:
                if (activity.logAdapter != null) {
                    activity.logAdapter.notifyDataSetChanged();
                }
                break;
            // Ends the wait without touching the list or the adapter.
            case 101:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                break;
        }
    }

    private UserInfoActivity activity;
}
