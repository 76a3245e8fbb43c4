/*
 * Opens ProductDetailActivity for the LogEntry captured at construction, passing its objid as the
 * product_id_action extra. Any exception while building or starting the intent, such as a missing
 * activity, is printed and the click has no effect.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.activities.ProductDetailActivity;
import com.dalrotia.share.bekiz.api.LogEntry;

/**
 * LogListAdapter中需要用到的监听器类,点击跳转到商品详情页
 *
 */

final class ProductDetailClickListener implements View.OnClickListener {

    private LogListAdapter adapter;
    private final LogEntry item;

    ProductDetailClickListener(LogListAdapter adapter, final LogEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(adapter.context,
                    ProductDetailActivity.class);
            intent.putExtra("product_id_action", item.objid);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
