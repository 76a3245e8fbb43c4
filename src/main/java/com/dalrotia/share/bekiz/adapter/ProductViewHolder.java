/*
 * Holds the two image views and three text views of one LogListAdapter row; the fields are
 * package-private so that adapter can set them.
 */
package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * LogListAdapter中每一项的控件
 *
 */

final class ProductViewHolder {

    private LogListAdapter adapter;

    ImageView iconView;

    TextView nameView;

    TextView detailsView;

    TextView dateView;

    ImageView thumbView;

    ProductViewHolder(LogListAdapter adapter) {
        this.adapter = adapter;
    }
}
