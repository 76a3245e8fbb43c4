/*
 * Turns a tab change on the account screen into a return to MainActivity. The checked radio id
 * maps to an index from 0 to 4, which is sent as the "main_activity_index_action" extra, and then
 * the account screen is closed. REORDER_TO_FRONT brings an existing MainActivity forward instead
 * of stacking a new copy.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class AccountTabListener implements RadioGroup.OnCheckedChangeListener {

    private AccountActivity activity;

    AccountTabListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (checkedId == activity.toggleWelcome.getId()) {
            // Handle welcome event
            intent.putExtra("main_activity_index_action", 0);
        } else if (checkedId == activity.toggleExplore.getId()) {
            // Handle explore event
            intent.putExtra("main_activity_index_action", 1);
        } else if (checkedId == activity.toggleSquare.getId()) {
            // Handle square event
            intent.putExtra("main_activity_index_action", 2);
        } else if (checkedId == activity.toggleCart.getId()) {
            // Handle cart event
            intent.putExtra("main_activity_index_action", 3);
        } else if (checkedId == activity.toggleMore.getId()) {
            // Handle more event
            if (activity.fromMore) {
                // When the account screen was opened from the More tab, choosing More again does
                // nothing: no intent is sent and the screen stays open.
                return;
            }
            intent.putExtra("main_activity_index_action", 4);
        }

        // An id that matches no toggle still reaches this point, so MainActivity starts without
        // the index extra.
        ShopBekizApplication.getInstance().finishActivity(
                "com.dalrotia.share.bekiz.activities.AccountActivity");
        activity.startActivity(intent);
        activity.finish();
    }
}
