/*
 * Background task that uploads a user log entry with action code 4, for the current user and the
 * product title from the listener's activity. Nothing is sent back to the UI.
 */
package com.dalrotia.share.bekiz.activities;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

final class FavoriteThread extends Thread {

    private AddFavoriteClickListener holder;

    FavoriteThread(AddFavoriteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ServerApi api = new ServerApi();
        api.uploadUserLog(
                UserSessionManager.getCurrentUser().id,
                holder.activity.productData.title,
                4, "");
    }

}
