package com.dalrotia.share.bekiz.activities;

import android.os.Message;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * Adds the product to the current user's favorites off the UI thread, then posts one message to
 * the activity's handler. A result of -1 maps to 125, -2 maps to 124, and 0 or any other value
 * maps to 123.
 */
final class ValidateThread extends Thread {

    private AddFavoriteClickListener holder;

    ValidateThread(AddFavoriteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ServerApi api = new ServerApi();
        int result = api.addFavorite(UserSessionManager.getCurrentUser().id,
                holder.activity.productData.title);
        Message response = new Message();
        if (result == 0) {
            response.what = 123;
        } else if (result == -1) {
            response.what = 125;
        } else if (result == -2) {
            response.what = 124;
        } else {
            response.what = 123;
        }
        holder.activity.handler.sendMessage(response);
    }

}
