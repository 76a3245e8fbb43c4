/*
 * Adds a four-entry options menu and routes each choice: the orders screen, the favorites screen,
 * a bundled help page, or an exit confirmation dialog. A stat event is sent when the menu is built
 * and before each choice is handled. It extends Activity directly, so it does not get
 * CommonActivity's back-key dialog.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * 增加标题栏菜单的界面用这个类，继承自Activity。
 */
public class CommonMenuActivity extends Activity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppUtils.sendStat(this, 8033);
        // The ids Menu.FIRST to Menu.FIRST + 3 must match the cases in onOptionsItemSelected; the
        // order arguments 1 to 4 set the display order.
        menu.add(Menu.NONE, Menu.FIRST, 1, R.string.menu_order).setIcon(
                R.drawable.menu_order);
        menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.menu_folder).setIcon(
                R.drawable.menu_folder);
        menu.add(Menu.NONE, Menu.FIRST + 2, 3, R.string.menu_help).setIcon(
                R.drawable.menu_help);
        menu.add(Menu.NONE, Menu.FIRST + 3, 4, R.string.menu_exit).setIcon(
                R.drawable.menu_setting);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        boolean handled;
        switch (item.getItemId()) {
        case Menu.FIRST:
            AppUtils.sendStat(this, 8034);
            intent.setClass(this, OrdersActivity.class);
            // The fromMenu extra tells the target it was opened from this menu, and
            // REORDER_TO_FRONT reuses an existing instance instead of stacking a new one.
            intent.putExtra("fromMenu", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            handled = true;
            break;
        case Menu.FIRST + 1:
            AppUtils.sendStat(this, 8035);
            intent.setClass(this, FavoritesActivity.class);
            intent.putExtra("fromMenu", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            handled = true;
            break;
        case Menu.FIRST + 2:
            AppUtils.sendStat(this, 8036);
            intent.setClass(this, HelpWebViewActivity.class);
            // The help page is a local asset passed to HelpWebViewActivity through the URL extra.
            intent.putExtra("URL", "file:///android_asset/html/sec_opt_question.html");
            startActivity(intent);
            handled = true;
            break;
        case Menu.FIRST + 3:// 退出
            AppUtils.sendStat(this, 8037);
            // This case only shows the dialog; any exit happens in the dialog's listeners, and the
            // item counts as handled either way.
            CommonMenuConfirmListener confirmListener = new CommonMenuConfirmListener(this, this);
            CommonMenuDismissListener dismissListener = new CommonMenuDismissListener(this);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
                    .setMessage(R.string.dialog_info_exit).setPositiveButton(R.string.txt_ok, confirmListener)
                    .setNegativeButton(R.string.txt_cancel, dismissListener).create();
            dialog.show();

            handled = true;
            break;
        default:
            // Unknown ids fall through to the default handling.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
