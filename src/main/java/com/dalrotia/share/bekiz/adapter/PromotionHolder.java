/*
 * Holds the title TextView and RelativeLayout container of one PromotionalProductAdapter row,
 * together with a reference to that adapter.
 */
package com.dalrotia.share.bekiz.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * PromotionalProductAdapter中每一项的控件
 *
 */

final class PromotionHolder {

    private PromotionalProductAdapter adapter;

    public TextView titleView;

    public RelativeLayout container;

    PromotionHolder(PromotionalProductAdapter adapter) {
        this.adapter = adapter;
    }
}
