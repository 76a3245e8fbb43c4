/*
 * Holds the icon and name views of one UserAdapter cell and is kept as that cell's tag.
 */
package com.dalrotia.share.bekiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 存储UserAdapter中每一项的TextView、ImageView类
 *
 */

final class UserHolder {

    private UserAdapter adapter;

    ImageView iconView;

    TextView nameView;

    UserHolder(UserAdapter adapter) {
        this.adapter = adapter;
    }
}
