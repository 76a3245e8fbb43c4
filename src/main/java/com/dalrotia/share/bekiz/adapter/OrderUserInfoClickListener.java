/*
 * Opens UserInfoActivity for the AppEntry at a fixed position in a PrivateMsgAdapter's messages
 * list. The entry is read at click time, not at construction. Its version, label and packageName
 * are passed as the extras user_icon_url, user_name and user_id.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrotia.share.bekiz.activities.UserInfoActivity;
import com.dalrotia.share.bekiz.api.AppEntry;

/**
 * 接收到点击事件，跳转到个人详情页
 *
 */

final class OrderUserInfoClickListener implements View.OnClickListener {

    private PrivateMsgAdapter adapter;
    private final int position;

    OrderUserInfoClickListener(PrivateMsgAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(adapter.context, UserInfoActivity.class);
        Bundle data = new Bundle();
        // Nothing is caught here, so a position past the end of the list throws.
        final AppEntry item = (AppEntry) adapter.messages
                .get(position);
        data.putString("user_icon_url", item.version);
        data.putString("user_name", item.label);
        data.putString("user_id", item.packageName);
        intent.putExtras(data);
        adapter.context.startActivity(intent);

    }
}
