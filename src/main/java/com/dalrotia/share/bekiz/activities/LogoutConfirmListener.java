/*
 * Shows a confirmation dialog before logging out. The title and button labels come from string
 * resources and the message is fixed text. OK goes to AccountLogoutListener and Cancel to
 * DismissDialogListener, both built on the same AccountActivity.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.view.View;

import com.dalrotia.share.bekiz.R;

final class LogoutConfirmListener implements View.OnClickListener {

    private AccountActivity activity;

    LogoutConfirmListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        String title = activity.getResources().getString(R.string.txt_tips);
        String okString = activity.getResources().getString(R.string.button_ok);
        String cancelString = activity.getResources().getString(R.string.button_cancel);
        builder.setTitle(title);
        builder.setMessage("确认退出登录吗？");
        builder.setPositiveButton(okString, new AccountLogoutListener(activity));
        builder.setNegativeButton(cancelString, new DismissDialogListener(activity));
        // Only the dialog appears here; nothing else changes until the user picks a button.
        builder.create().show();
    }
}
