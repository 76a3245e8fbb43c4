package com.dalrotia.share.bekiz.activities;

import android.content.Context;
import android.os.Message;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.download.AddressData;

/**
 * Saves an address for the current session off the UI thread. saveHandler receives what 0 when
 * the server answers "0", otherwise 1.
 */
public final class AddressSaveThread extends Thread
{

    public AddressSaveThread(AddAddressActivity activity, Context context, AddressData request)
    {
        this.activity = activity;
        this.context = context;
        this.request = request;
    }

    @Override
    public final void run()
    {
        try
        {
            String userId = UserSessionManager.getCurrentUser().id;
            new ServerApi();
            String result = ServerApi.updateAddress(userId, request);
            Message message = new Message();
            if ("0".equals(result))
                message.what = 0;
            else
                message.what = 1;
            activity.saveHandler.sendMessage(message);
        }
        catch (Exception exception)
        {
            // Reported as a failure, so saveHandler still closes the dialog.
            exception.printStackTrace();
            activity.saveHandler.sendEmptyMessage(1);
        }
    }

    private AddAddressActivity activity;
    private Context context;
    private AddressData request;
}
