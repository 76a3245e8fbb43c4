/*
 * Opens UserInfoActivity for the LogEntry captured at construction, passing its userid, usericon
 * and username in a Bundle under user_id, user_icon_url and user_name. Any exception while
 * building or starting the intent is printed, so a failed start leaves the screen as it was.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrotia.share.bekiz.activities.UserInfoActivity;
import com.dalrotia.share.bekiz.api.LogEntry;

/**
 * LogListAdapter中需要用到的监听器类,点击跳转到个人详情页
 *
 */

final class UserInfoClickListener implements View.OnClickListener {

    private LogListAdapter adapter;
    private final LogEntry item;

    UserInfoClickListener(LogListAdapter adapter, final LogEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        try {

            Intent intent = new Intent();
            intent.setClass(adapter.context, UserInfoActivity.class);
            Bundle data = new Bundle();
            data.putString("user_id", item.userid);
            data.putString("user_icon_url", item.usericon);
            data.putString("user_name", item.username);
            intent.putExtras(data);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
