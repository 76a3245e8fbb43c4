package com.dalrotia.share.bekiz.activities;

import android.os.Message;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * Sends name to the activity's objId through sendLetter. A positive result posts 129 to the
 * activity handler; zero or negative posts 130.
 */
final class AlarmSubmitRunnable
    implements Runnable
{

    AlarmSubmitRunnable(PrivateMessageSendListener owner, String name)
    {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void run()
    {
        new ServerApi();
        // The user id is read at run time, not when the runnable is built.
        int i = ServerApi.sendLetter(UserSessionManager.getCurrentUser().id, owner.activity.objId, name);
        if (i > 0)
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

    private final String name;
    private PrivateMessageSendListener owner;
}
