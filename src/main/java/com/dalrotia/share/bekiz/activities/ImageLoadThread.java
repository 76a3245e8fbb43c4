package com.dalrotia.share.bekiz.activities;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.dalrotia.share.bekiz.common.AppUtils;

import java.io.IOException;

/**
 * Loads the size-chart image (productData.thumbnail) into productData.icon off the UI thread. It
 * posts 151 when a drawable was stored, or 152 when the result was null or an IOException was
 * thrown.
 */
final class ImageLoadThread extends Thread
{

    ImageLoadThread(SizeDetailClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        try
        {
            Drawable drawable = AppUtils.loadProductDrawable(holder.activity, holder.activity.productData.thumbnail);
            if (drawable != null)
            {
                // The drawable is stored before the message is sent, so the handler can read it on
                // 151.
                holder.activity.productData.icon = drawable;
                Message message = new Message();
                message.what = 151;
                holder.activity.handler.sendMessage(message);
            } else
            {
                Message message = new Message();
                message.what = 152;
                holder.activity.handler.sendMessage(message);
            }
        }
        catch (IOException ioexception)
        {
            Message message = new Message();
            message.what = 152;
            holder.activity.handler.sendMessage(message);
            ioexception.printStackTrace();
        }
    }

    private SizeDetailClickListener holder;
}
