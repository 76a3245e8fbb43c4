/*
 * Opens ProductDetailSimpleActivity with the captured DetailInfo's id as the product_id_action
 * extra. It does so only while the owning ProductListAdapter reports it is not in edit mode; in
 * edit mode this listener does nothing.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.activities.ProductDetailSimpleActivity;
import com.dalrotia.share.bekiz.api.DetailInfo;

/**
 * ProductListAdapter类中需要用到的监听器类
 *
 * 非编辑状态下跳转到相应的商品详情页
 *
 */

final class ProductSimpleClickListener implements View.OnClickListener {

    private ProductListAdapter adapter;
    private final DetailInfo item;

    ProductSimpleClickListener(ProductListAdapter adapter,
                               final DetailInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!adapter.isEditMode()) {
            Intent intent = new Intent(adapter.context,
                    ProductDetailSimpleActivity.class);
            intent.putExtra("product_id_action", item.id);
            adapter.context.startActivity(intent);
        }
    }
}
