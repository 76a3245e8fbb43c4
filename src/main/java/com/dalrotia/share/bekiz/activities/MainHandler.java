/*
 * Message handler for MainActivity that passes every message to Handler's default handleMessage
 * and does nothing else.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

    private MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
