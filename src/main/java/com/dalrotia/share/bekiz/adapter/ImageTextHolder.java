package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 存储AppGridAdapter中每一项的TextView、ImageView类
 *
 */

final class ImageTextHolder {

    private AppGridAdapter adapter;

    ImageView image;

    TextView name;

    ImageTextHolder(AppGridAdapter adapter) {
        this.adapter = adapter;
    }
}
