/*
 * Click handler for the user page's message button. It records a stat, shows a short toast and
 * stops when no user is logged in, and otherwise opens PopAlarmActivity with the viewed user's id,
 * name and icon URL. Those values are the UserInfoActivity fields that onCreate fills from its
 * launching intent.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

final class PrivateMsgClickListener implements View.OnClickListener {
    PrivateMsgClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The stat is sent before the login check, so taps from logged-out users are counted too.
        AppUtils.sendStat(this.activity, 8022);

        try {
            // Check whether the user is logged in.
            if (!UserSessionManager.isLoggedIn()) {
                Toast.makeText(this.activity,
                        "\u53ea\u6709\u767b\u5f55\u7528\u6237\u624d\u53ef\u4ee5\u4f7f\u7528\u79c1\u4fe1\u529f\u80fd\uff01",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this.activity, PopAlarmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("obj_id", this.activity.userId);
            bundle.putString("obj_name", this.activity.userName);
            bundle.putInt("type", 1);
            bundle.putString("objIconUrl", this.activity.userIconUrl);
            intent.putExtras(bundle);
            // Request code 1 identifies this launch when the result comes back to
            // UserInfoActivity.
            this.activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private UserInfoActivity activity;
}
