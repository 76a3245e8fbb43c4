/*
 * Checks and sends a private message from the popup. The text is trimmed, then rejected with a
 * toast if it is empty or longer than 50 characters. Otherwise a progress dialog is shown and the
 * message goes to AlarmSubmitRunnable on a new thread.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;

final class PrivateMessageSendListener implements View.OnClickListener {

    private final EditText text;

    final PopAlarmActivity activity;

    PrivateMessageSendListener(PopAlarmActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        String msg = text.getText().toString().trim();
        if (msg.length() == 0) {
            Toast.makeText(activity, R.string.word_msg_error, 2000).show();
        } else if (msg.length() > 50) {
            Toast.makeText(activity, "输入字数超过了上限（50个字符）！",
                    2000).show();
        } else {
            activity.progressDialog = ProgressDialog.show(activity, null, "私信正在发送中...", true);
            new Thread(new AlarmSubmitRunnable(this, msg)).start();
        }
    }
}
