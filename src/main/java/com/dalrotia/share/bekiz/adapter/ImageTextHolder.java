package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the ImageView and TextView of one AppGridAdapter cell.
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
