/*
 * On click, gets a message from the owning ProductListAdapter's handler with what 104, arg1 set to
 * the row position fixed at construction, arg2 0 and obj a single space, then sends it.
 */
package com.dalrotia.share.bekiz.adapter;

import android.os.Message;
import android.view.View;

/**
 * ProductListAdapter类中需要用到的监听器类
 *
 * 点击后向handler发送消息104，携带条目位置。
 *
 */

final class MessageClickListener implements View.OnClickListener {

    private ProductListAdapter adapter;

    private final int position;

    MessageClickListener(ProductListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Message msg = adapter.handler.obtainMessage(
                104, this.position, 0, " ");
        adapter.handler.sendMessage(msg);
    }
}
