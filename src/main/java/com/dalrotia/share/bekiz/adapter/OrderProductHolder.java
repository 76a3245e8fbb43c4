/*
 * Plain holder for the six TextViews of one order_product_item row; OrderProductAdapter sets them
 * once and keeps the holder as the row view's tag.
 */
package com.dalrotia.share.bekiz.adapter;

import android.widget.TextView;

/**
 * 存储OrderProductAdapter中每一项的TextView类
 */

public final class OrderProductHolder {
    public TextView numberView, nameView, unitView, sizeView, countView, priceView;

    private OrderProductAdapter adapter;

    public OrderProductHolder(OrderProductAdapter adapter) {
        this.adapter = adapter;
    }
}
