package com.dalrotia.share.bekiz.activities;

import android.os.Message;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * Sends content to the activity's objId through sendLetter. A positive result posts 129 to the
 * activity handler; zero or negative posts 130.
 */
final class AlarmSubmitRunnable
    implements Runnable
{

    AlarmSubmitRunnable(PrivateMessageSendListener owner, String content)
    {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run()
    {
        new ServerApi();
        // The user id is read at run time, not when the runnable is built.
        int result = ServerApi.sendLetter(UserSessionManager.getCurrentUser().id, owner.activity.objId, content);
        if (result > 0)
        {
            Message message = new Message();
            message.what = 129;
            owner.activity.handler.sendMessage(message);
            return;
        } else
        {
            Message message = new Message();
            message.what = 130;
            owner.activity.handler.sendMessage(message);
            return;
        }
    }

    private final String content;
    private PrivateMessageSendListener owner;
}
