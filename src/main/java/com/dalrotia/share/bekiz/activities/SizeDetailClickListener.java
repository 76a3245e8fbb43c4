/*
 * Shows the product's size chart. Each click sends stat 8016. If productData.icon is null, it
 * loads the chart on an ImageLoadThread while a cancelable progress dialog waits; otherwise it
 * posts message 151 to the activity's handler at once.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import com.dalrotia.share.bekiz.common.AppUtils;

final class SizeDetailClickListener implements View.OnClickListener {

    /**
     * This field is not private, so the ImageLoadThread built from this listener can reach the
     * activity through it.
     */
    final ProductDetailActivity activity;

    SizeDetailClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.sendStat(activity, 8016);

        Thread thread = new ImageLoadThread(this);
        // 加载尺码表内容
        if (activity.productData.icon == null) {
            thread.start();
            // 正在获取尺码详情
            activity.sizeChartDialog = new ProgressDialog(activity);
            activity.sizeChartDialog.setMessage("正在获取尺码详情，请稍候...");
            activity.sizeChartDialog.setCancelable(true);
            activity.sizeChartDialog.show();
        } else {
            Message message = new Message();
            message.what = 151;
            activity.handler.sendMessage(message);
        }
    }
}
