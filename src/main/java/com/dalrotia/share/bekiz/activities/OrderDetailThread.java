/*
 * Fetches one order's detail from ServerApi off the UI thread and reports the outcome through the
 * given handler. run stores the result in orderDetail. It then sends 134 when the result is
 * non-null, 135 when it is null, or 101 on any exception. The handler side reads the result back
 * through getOrderDetail, and cancel clears running and interrupts the thread.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.OrderDetail;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

public final class OrderDetailThread extends Thread
{

    public OrderDetailThread(OrderDetailActivity activity, Context context, Handler handler, String orderId)
    {
        running = true;
        this.activity = activity;
        this.context = context;
        this.handler = handler;
        // The user id is read when the thread is built, so a later login change does not reach
        // this request.
        userId = UserSessionManager.getCurrentUser().id;
        this.orderId = orderId;
    }

    public final synchronized void cancel()
    {
        running = false;
        interrupt();
    }

    public final OrderDetail getOrderDetail()
    {
        return orderDetail;
    }

    @Override
    public final void run()
    {
        try
        {
            new ServerApi();
            // orderDetail is assigned before the message is sent, so a handler that calls
            // getOrderDetail on 134 sees the new value.
            orderDetail = ServerApi.getOrderDetail(userId, orderId);
            // obtainMessage returns a pooled Message that is already bound to this handler.
            Message message = handler.obtainMessage();
            if (orderDetail != null)
            {
                message.what = 134;
                handler.sendMessage(message);
                if (!running)
                {
                }
            } else
            {
                message.what = 135;
                handler.sendMessage(message);
            }
        }
        catch (Exception exception)
        {
            // Any failure, including one in the server call, reaches the handler as 101, the code
            // DefrayTypeHandler treats as a network error.
            Log.d("MyTag", (new StringBuilder("OrderDetailThread::Run() error = ")).append(exception.getMessage()).toString());
            Message message = handler.obtainMessage();
            message.what = 101;
            handler.sendMessage(message);
        }
    }

    private OrderDetailActivity activity;
    private Context context;
    private Handler handler;
    private OrderDetail orderDetail;
    private String orderId;
    private boolean running;
    private String userId;
}
