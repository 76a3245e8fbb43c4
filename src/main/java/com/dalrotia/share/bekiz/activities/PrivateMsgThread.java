/*
 * Background loader for the current user's private message list. run fetches the list from
 * ServerApi and posts 146 once a list exists. It then loads each entry's icon in turn and posts
 * 148 with that entry's index, so the UI can refresh one row at a time. A null list or any
 * uncaught exception posts 101 instead. The UI reads the same List object through getMessages
 * while this thread fills in icons, and cancel stops the icon loop through the running flag.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.AppEntry;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

import java.io.IOException;
import java.util.List;

public final class PrivateMsgThread extends Thread {
    public PrivateMsgThread(PrivateMsgActivity activity, Context context, Handler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
        // getCurrentUser() must return a user when the thread is constructed, because its id is
        // read without a check.
        this.userId = UserSessionManager.getCurrentUser().id;
    }

    /**
     * Clearing running stops the icon loop at its next index check, and interrupt additionally
     * signals the thread itself.
     */
    public final synchronized void cancel() {
        this.running = false;
        this.interrupt();
    }

    /**
     * Returns null until run has stored a fetched list, so callers should read it only after
     * message 146.
     */
    public final List getMessages() {
        return this.messages;
    }

    public final void run() {
        try {
            new ServerApi();
            this.messages = ServerApi.getMessageList(userId);

            Message msg = handler.obtainMessage();
            if (this.messages != null) {

                msg.what = 146;
                handler.sendMessage(msg);
                if (this.running) {
                    // The condition rechecks running for each index, so a cancel stops icon
                    // loading between entries while the icon already in progress finishes.
                    for (int i = 0; i < (this.messages.size()) && (this.running); ++i) {
                        try {
                            android.util.Log.d("TAG",
                                    "imgUrl = " + ((AppEntry) this.messages.get(i)).version);
                            ((AppEntry) this.messages.get(i)).icon = AppUtils
                                    .loadProductDrawable(
                                            this.context,
                                            ((AppEntry) this.messages.get(i)).version);

                            Message item = this.handler
                                    .obtainMessage();
                            Bundle data = new Bundle();
                            data.putInt("index", i);
                            item.setData(data);
                            item.what = 148;

                            // Each 148 message carries the position under the key index. For
                            // example, index 2 is sent after the third entry's icon has been set.
                            this.handler.sendMessage(item);
                        } catch (IOException e) {
                            android.util.Log.d("TAG", "IOException e = " + e);
                            e.printStackTrace();
                        }

                    }
                }
            } else {

                msg.what = 101;
                this.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Log.d("MyTag",
                    "PrivateMsgThread::Run() error = " + e.getMessage());
            Message msg = this.handler.obtainMessage();
            msg.what = 101;
            this.handler.sendMessage(msg);
        }
    }

    private PrivateMsgActivity activity = null;
    private Handler handler = null;
    private Context context = null;
    private List messages = null;

    private String userId;

    /**
     * volatile because cancel writes it from another thread while run reads it in the loop.
     */
    private volatile boolean running = true;
}
