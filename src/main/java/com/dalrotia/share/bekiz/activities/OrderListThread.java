/*
 * Loads the current user's order list from ServerApi off the UI thread for one page index, with
 * the page size fixed at 999. run stores the PageList in orderList and sends 131 through the
 * handler when the list is non-null. A null result and any exception both send 101. Callers read
 * the list back with getOrderList after 131 arrives, and cancel clears running and interrupts the
 * thread.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.PageList;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

public final class OrderListThread extends Thread
{

    public OrderListThread(OrdersActivity activity, Context context, Handler handler, int pageIndex)
    {
        running = true;
        this.activity = activity;
        this.context = context;
        this.handler = handler;
        // The user id is read when the thread is built, so a later login change does not reach
        // this request.
        userId = UserSessionManager.getCurrentUser().id;
        this.pageIndex = pageIndex;
        // The page size is fixed here, so callers choose only the page index.
        pageSize = 999;
    }

    @Override
    public final void run()
    {
        Log.d("MyTag", "OrderListThread run() begin");
        try
        {
            new ServerApi();
            orderList = ServerApi.getOrderList(userId, pageIndex, pageSize);
            Message message = handler.obtainMessage();
            if (orderList != null)
            {
                message.what = 131;
                handler.sendMessage(message);
            } else
            {
                // Unlike OrderDetailThread, a null result has no code of its own; the handler gets
                // 101, the same as for an exception.
                message.what = 101;
                handler.sendMessage(message);
            }
            if (!running)
            {
            }
        }
        catch (Exception exception)
        {
            Log.d("MyTag", (new StringBuilder("OrderListThread::Run() error = ")).append(exception.getMessage()).toString());
            Message message = handler.obtainMessage();
            message.what = 101;
            handler.sendMessage(message);
        }
    }

    public final synchronized void cancel()
    {
        running = false;
        interrupt();
    }

    public final PageList getOrderList()
    {
        return orderList;
    }

    private OrdersActivity activity;
    private Context context;
    private Handler handler;
    private PageList orderList;
    private int pageIndex;
    private int pageSize;
    private boolean running;
    private String userId;
}
