/*
 * Background task that uploads a user log entry with action code 2, for the current user and the
 * detail screen's product title. Nothing is reported back to the UI.
 */
package com.dalrotia.share.bekiz.activities;

import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;

final class ProductDetailLoadThread extends Thread {

    private ProductDetailActivity activity;

    ProductDetailLoadThread(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ServerApi api = new ServerApi();
        api.uploadUserLog(
                UserSessionManager.getCurrentUser().id,
                activity.productData.title,
                2, "");
    }

}
