/*
 * Runs an update check off the UI thread. It reads "channel_id" from the private
 * "first_config_message" preferences, with an empty string as the default. It then passes that
 * value, the package name, fixed version strings, the encrypted IMEI from MpApi and MainActivity's
 * handler to UpdateChecker.checkUpdate.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrotia.mp.MpApi;
import com.dalrotia.share.bekiz.common.UpdateChecker;

final class ChannelRegisterThread extends Thread {

    private MainActivity activity;

    ChannelRegisterThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            MpApi api = MpApi.getInstance();
            SharedPreferences sp = activity.getSharedPreferences("first_config_message",
                    Context.MODE_PRIVATE);
            UpdateChecker.checkUpdate(activity, activity, activity.handler,
                    "com.dalrotia.share.bekiz", "1.0", "1",
                    api.getEncryptedImei(activity), sp.getString("channel_id", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
