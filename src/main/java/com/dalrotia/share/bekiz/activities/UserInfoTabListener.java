/*
 * Tab-bar listener on the user page that returns to MainActivity at the chosen tab and closes this
 * page. Welcome, explore, cart and more map to 0, 1, 3 and 4 in main_activity_index_action, while
 * the square tab returns without navigating.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

final class UserInfoTabListener implements RadioGroup.OnCheckedChangeListener {
    UserInfoTabListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent = new Intent(activity, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (checkedId == activity.welcomeTab.getId()) {
            intent.putExtra("main_activity_index_action", 0);
        } else if (checkedId == activity.exploreTab.getId()) {
            intent.putExtra("main_activity_index_action", 1);
        } else if (checkedId == activity.squareTab.getId()) {
            // Returning here lets onCreate's setChecked on this tab pass without leaving the page.
            return;
        } else if (checkedId == activity.cartTab.getId()) {
            intent.putExtra("main_activity_index_action", 3);
        } else if (checkedId == activity.moreTab.getId()) {
            intent.putExtra("main_activity_index_action", 4);
        }

        // An id that matches no tab still starts MainActivity, without an index extra.
        activity.startActivity(intent);
        activity.finish();
    }

    private UserInfoActivity activity;
}
