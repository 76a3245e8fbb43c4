/*
 * Switches MainActivity's content when a bottom tab is checked. For each of the five tabs it sends
 * a stat code, sets up the top bar, title and header buttons, and records currentTab. It then
 * empties mainLayout and fills it with the decor view of a child activity, started through the
 * LocalActivityManager under a fixed id. Every child intent carries the "FromGroup" extra set to
 * true.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;

/**
 * 主页面导航点击事件监听器
 */
final class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The host whose views and fields every branch updates; the listener keeps no state of its
     * own.
     */
    private MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // These two calls run for every checked id, before any branch and even when no toggle
        // matches.
        MainActivity.updateSelectedFlags(activity);
        AppUtils.logHeapUsage(activity.getClass());

        // A checked id that matches none of the five toggles leaves the content, header and
        // currentTab as they were.
        if (checkedId == activity.welcomeToggle.getId()) {
            // Handle welcome event
            AppUtils.sendStat(activity, 8000);
            activity.topBarLayout.setVisibility(View.VISIBLE);
            // currentTab is set before the child activity is started, so it already names the new
            // tab during that call.
            activity.currentTab = ActivityTabType.WelcomeActivity;
            activity.titleText.setText("");
            activity.leftButton.setVisibility(View.VISIBLE);
            // The Welcome tab shows exactly one right button: rightButton when no user is logged
            // in, and rightButton2 when a user is.
            if (!UserSessionManager.isLoggedIn()) {
                activity.rightButton2.setVisibility(View.GONE);
                activity.rightButton.setVisibility(View.VISIBLE);
            } else {
                activity.rightButton.setVisibility(View.GONE);
                activity.rightButton2.setVisibility(View.VISIBLE);
            }

            // Removing the old views first keeps only one tab's content in mainLayout; without it,
            // each switch would stack another full-size decor view.
            activity.mainLayout.removeAllViews();
            // The id string names the embedded activity inside the LocalActivityManager. With
            // SINGLE_TOP set, an activity of the same class already running under that id gets the
            // new intent instead of being created again.
            activity.mainLayout.addView(
                    activity.getLocalActivityManager()
                            .startActivity(
                                    "Welcome",
                                    new Intent(activity, WelcomeActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .putExtra("FromGroup", true)).getDecorView(),
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else if (checkedId == activity.exploreToggle.getId()) {
            // Handle explore event
            AppUtils.sendStat(activity, 8003);
            activity.topBarLayout.setVisibility(View.VISIBLE);
            activity.currentTab = ActivityTabType.ExploreActivity;
            activity.titleText.setText("分类");
            // Explore, Square and More follow the same header pattern: each sets its own title and
            // hides all three header buttons.
            activity.leftButton.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.GONE);
            activity.rightButton2.setVisibility(View.GONE);

            activity.mainLayout.removeAllViews();
            activity.mainLayout.addView(
                    activity.getLocalActivityManager()
                            .startActivity(
                                    "Explore",
                                    new Intent(activity, ExploreActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .putExtra("FromGroup", true)).getDecorView(),
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else if (checkedId == activity.squareToggle.getId()) {
            // Handle square event
            AppUtils.sendStat(activity, 8018);
            activity.topBarLayout.setVisibility(View.VISIBLE);
            activity.currentTab = ActivityTabType.SquareActivity;
            activity.titleText.setText("广场");
            activity.leftButton.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.GONE);
            activity.rightButton2.setVisibility(View.GONE);

            activity.mainLayout.removeAllViews();
            activity.mainLayout.addView(
                    activity.getLocalActivityManager()
                            .startActivity(
                                    "Square",
                                    new Intent(activity, SquareActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .putExtra("FromGroup", true)).getDecorView(),
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else if (checkedId == activity.cartToggle.getId()) {
            // Handle cart event
            AppUtils.sendStat(activity, 8024);
            // The Cart tab hides the whole top bar and leaves the title and buttons as they were,
            // so they keep the previous tab's state until the bar is shown again.
            activity.topBarLayout.setVisibility(View.GONE);
            activity.currentTab = ActivityTabType.CartActivity;

            activity.mainLayout.removeAllViews();
            activity.mainLayout.addView(
                    activity.getLocalActivityManager()
                            .startActivity(
                                    "Cart",
                                    new Intent(activity, CartActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .putExtra("FromGroup", true)).getDecorView(),
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else if (checkedId == activity.moreToggle.getId()) {
            // Handle more event
            AppUtils.sendStat(activity, 8025);
            activity.topBarLayout.setVisibility(View.VISIBLE);
            activity.currentTab = ActivityTabType.MoreActivity;
            activity.titleText.setText("更多");
            activity.leftButton.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.GONE);
            activity.rightButton2.setVisibility(View.GONE);

            activity.mainLayout.removeAllViews();
            activity.mainLayout.addView(
                    activity.getLocalActivityManager()
                            .startActivity(
                                    "More",
                                    new Intent(activity, MoreActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .putExtra("FromGroup", true)).getDecorView(),
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

}
