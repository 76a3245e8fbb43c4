/*
 * Checks the main screen's tabs, and the screens they lead to, against the shared test server.
 * Covered are the square tab's feed, users grid and apps grid, user profiles, app info pages with
 * APK download, the start-up update offer, the More tab's rows, the options menu and the back key.
 * Tab activities are reached through the main activity's LocalActivityManager by the names
 * "Square" and "More". Some tests leave a screen while its background loader runs and then return,
 * checking that results still show and loading dialogs close. UpdateChecker keeps its dialogs and
 * flag in static fields, so the update test restores them and the server's offer when done.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UpdateChecker;

public class SquareTest extends AppTestBase {

    /** The main screen's square tab, with its first load (the feed) done. */
    private static SquareActivity square(MainActivity main) {
        main.findViewById(R.id.toggle_square).performClick();
        // The tab's activity is hosted by the main activity and looked up by its tag.
        // loadingDialog going back to null marks the first load as finished.
        SquareActivity square = (SquareActivity) main.getLocalActivityManager().getActivity("Square");
        assertTrue(waitFor(() -> square.loadingDialog == null));
        return square;
    }

    private static void assertInstallerOpened(Intent intent, String file) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The path must end in the expected file name and the file must hold some bytes, so an
        // empty or unwritten download fails here.
        assertTrue(intent.getData().getPath().endsWith("/" + file));
        assertTrue(new File(intent.getData().getPath()).length() > 0);
    }

    @Test
    public void feedShowsWhatAUserDidAndOpensTheProductAndTheProfile() {
        logIn("lily@example.com", "lily123");
        // What the app sends when a product goes into the cart (action 2).
        assertTrue(ServerApi.uploadUserLog("10002", "2003", 2, ""));
        SquareActivity square = square(startApp());
        ListView list = square.findViewById(R.id.all_logs);
        assertTrue(rows(list).get(0).startsWith("lily@example.com lily@example.com添加了Slim jeans\u00a0¥149.00 入购物车"));

        // The row is built straight from the adapter with no view to reuse, so its icons' click
        // handlers can be clicked; the row is not in the list.
        View row = square.logAdapter.getView(0, null, list);
        row.findViewById(R.id.log_app_icon).performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2003", product.getStringExtra("product_id_action"));
        // The user icon starts the profile, which the next line opens from the started intent.
        row.findViewById(R.id.log_user_icon).performClick();

        UserInfoActivity profile = open(nextStarted());
        assertEquals("lily@example.com", ((TextView) profile.findViewById(R.id.app_name)).getText().toString());
        ListView userLogs = profile.findViewById(R.id.user_logs);
        assertTrue(waitFor(() -> rows(userLogs).size() > 0));
        // Every row on the profile belongs to the profile's user, so the list holds only that
        // user's logs.
        assertTrue(rows(userLogs).stream().allMatch(r -> r.startsWith("lily@example.com lily@example.com")));
        // With a user logged in, this button starts PopAlarmActivity with the profile user's id in
        // obj_id.
        profile.findViewById(R.id.app_download).performClick();
        Intent message = nextStarted();
        assertEquals(PopAlarmActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("10002", message.getStringExtra("obj_id"));
    }

    @Test
    public void feedShowsTheNetworkErrorWhenTheServerIsUnreachable() {
        MainActivity main = startApp();
        // Redirected before the square tab is first shown, to port 1 on the loopback address. The
        // feed request fails there, so the error view replaces the list.
        pointAppAt(main, "http://127.0.0.1:1/");
        SquareActivity square = square(main);
        assertEquals(View.VISIBLE, square.findViewById(R.id.view_network_error).getVisibility());
        assertEquals(View.GONE, square.findViewById(R.id.all_logs).getVisibility());
    }

    @Test
    public void usersTabShowsTheServersUsersWhoseProfileNeedsALoginToMessage() {
        SquareActivity square = square(startApp());
        square.usersTab.performClick();
        GridView grid = square.gridView;
        assertTrue(waitFor(() -> rows(grid).size() == 2));
        assertTrue(rows(grid).containsAll(Arrays.asList("demo@example.com", "lily@example.com")));
        int lily = rows(grid).indexOf("lily@example.com");
        grid.performItemClick(null, lily, lily);
        Intent intent = nextStarted();
        assertEquals("10002", intent.getStringExtra("user_id"));

        UserInfoActivity profile = open(intent);
        assertEquals("lily@example.com", ((TextView) profile.findViewById(R.id.app_name)).getText().toString());
        profile.findViewById(R.id.app_download).performClick();
        // No one logged in during this test, so the message button shows this toast instead.
        assertEquals("只有登录用户才可以使用私信功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileLeftBeforeItsFeedShowsLoadsItOnReturnUnderOneDialog() throws Exception {
        logIn("lily@example.com", "lily123");
        assertTrue(ServerApi.uploadUserLog("10002", "2003", 2, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("user_id", "10002").putExtra("user_name", "lily@example.com").putExtra("user_icon_url", "");
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, intent)
                .create().start().resume();
        UserInfoActivity profile = screen.get();
        // The feed arrives after the user has left.
        profile.logsLoader.join(15000);
        screen.pause().stop();
        // Running the main looper while stopped lets whatever the finished loader posted be
        // handled before the screen comes back.
        shadowOf(Looper.getMainLooper()).idle();
        // Back, then left and back again before the feed shows.
        screen.restart().resume();
        // The dialog shown by the reload on this first return, kept so the test can later check
        // that it was closed.
        ProgressDialog second = profile.loadingDialog;
        profile.logsLoader.join(15000);
        // Left and back again without running the looper, so the second load's result is handled
        // only after this third resume.
        screen.pause().stop().restart().resume();
        ListView logs = profile.findViewById(R.id.user_logs);
        // The feed must show with no loading dialog left, and the earlier dialog must not stay
        // open behind the last one.
        assertTrue(waitFor(() -> rows(logs).size() > 0 && profile.loadingDialog == null));
        assertFalse(second.isShowing());
    }

    @Test
    public void appsTabOpensAnAppToDownloadOrToRunWhenInstalled() {
        SquareActivity square = square(startApp());
        square.appsTab.performClick();
        GridView grid = square.gridView;
        // The order is fixed, so position 1 below is Weather and position 0 is Notes.
        assertTrue(waitFor(() -> rows(grid).equals(Arrays.asList("Notes", "Weather", "Clock"))));
        grid.performItemClick(null, 1, 1);
        Intent info = nextStarted();
        assertEquals("com.example.weather", info.getStringExtra("package_name"));
        // The default passed is true, so this passes only if the extra is present and false.
        assertFalse(info.getBooleanExtra("installed_flag", true));

        AppInfoActivity app = open(info);
        TextView details = app.findViewById(R.id.app_details);
        assertTrue(waitFor(() -> "Today's weather.".equals(details.getText().toString())));
        app.downloadButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A progress dialog is up while the APK downloads, and it must be closed once the
        // installer has been opened.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertInstallerOpened(nextStarted(), "com.example.weather.apk");
        assertFalse(progress.isShowing());

        // An installed app's launcher activity.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        shadowOf(app.getPackageManager()).installPackage(notes);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.notes";
        launcher.activityInfo.name = "com.example.notes.NotesActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        grid.performItemClick(null, 0, 0);
        AppInfoActivity installed = open(nextStarted());
        // An installed app's button shows the run label, and clicking it starts the launcher
        // activity registered above.
        assertEquals("运行", installed.downloadButton.getText().toString());
        installed.downloadButton.performClick();
        assertEquals("com.example.notes.NotesActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void appInfoLeftBeforeItsDetailsShowLoadsThemOnReturnAndDownloads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInfoActivity.class)
                .putExtra("package_name", "com.example.weather").putExtra("app_name", "Weather").putExtra("app_icon", "");
        // The details arrive after the user has left.
        AppInfoActivity app = leaveWhileLoadingAndReturn(AppInfoActivity.class, intent, a -> a.detailLoader);
        TextView details = app.findViewById(R.id.app_details);
        // Both conditions are waited on together: the loading dialog cleared and the details shown
        // after the return.
        assertTrue(waitFor(() -> app.loadingDialog == null && "Today's weather.".equals(details.getText().toString())));
        app.downloadButton.performClick();
        assertInstallerOpened(nextStarted(), "com.example.weather.apk");
    }

    @Test
    public void updateOfferedByTheServerIsDownloadedAndOpensTheInstaller() throws Exception {
        try {
            // Optional: the dialog, then "update" shows the new features while the APK downloads.
            server.offerUpdate("1.1", 2);
            startApp();
            assertTrue(waitFor(() -> UpdateChecker.optDialog != null && UpdateChecker.optDialog.isShowing()));
            AlertDialog offer = UpdateChecker.optDialog;
            assertEquals("Update available", ((TextView) offer.findViewById(R.id.popDialogTitle)).getText().toString());
            // Accepting closes the offer and opens the wait dialog. Its status text shows the
            // server's list of new features while the download runs.
            offer.findViewById(R.id.ButtonOK).performClick();
            assertFalse(offer.isShowing());
            assertTrue(UpdateChecker.waitDialog.isShowing());
            assertEquals("Faster product lists, 商品列表更快", UpdateChecker.statusText.getText().toString());
            assertInstallerOpened(nextStarted(), "bekiz-1.0.apk");
            assertTrue(waitFor(() -> !UpdateChecker.waitDialog.isShowing()));

            // Forced: downloaded and the installer opened without asking.
            server.offerUpdate("1.1", 1);
            startApp();
            assertInstallerOpened(nextStarted(), "bekiz-1.0.apk");
            // The forced path must not build a new optional dialog, so the field still holds the
            // first one.
            assertSame(offer, UpdateChecker.optDialog);
        } finally {
            // Restores the server's offer and UpdateChecker's static flag, which outlive this
            // test, so later tests start from the same offer and flag value.
            server.offerUpdate("1.0", 2);
            ReflectionHelpers.setStaticField(UpdateChecker.class, "updateFlag", 0);
        }
    }

    @Test
    public void updateCheckSendsTheChannelIdAsItIs() {
        // Written with commit before the app opens, so the value is in place when the update check
        // reads it. The space and the ampersand must arrive as one value under channelid. If "1001
        // web&shop" were sent unencoded in a query, it would split at the & into channelid=1001
        // web and a separate shop key.
        RuntimeEnvironment.getApplication().getSharedPreferences("first_config_message", 0).edit()
                .putString("channel_id", "1001 web&shop").commit();
        open(MainActivity.class);
        assertTrue(waitFor(() -> "1001 web&shop".equals(server.updateAsked.get("channelid"))));
    }

    @Test
    public void moreRowsOpenTheirScreensAndTheAboutAndHelpPages() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.toggle_more).performClick();
        MoreActivity more = (MoreActivity) main.getLocalActivityManager().getActivity("More");
        // Rows and the screens they start are paired by index, so both arrays must keep the same
        // length and order. The address row is expected to start LoginActivity.
        int[] rows = {R.id.AccountManageLinearLayout, R.id.MyOrderLinearLayout, R.id.MoreAddressLinearLayout,
                R.id.MoreFavoriteLinearLayout, R.id.MoreMySmsLinearLayout};
        Class<?>[] screens = {AccountActivity.class, OrdersActivity.class, LoginActivity.class,
                FavoritesActivity.class, PrivateMsgActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        more.findViewById(R.id.MoreAboutLinearLayout).performClick();
        AboutActivity about = open(nextStarted());
        assertTrue(texts(about.getWindow().getDecorView()).contains(
                "A mobile shop: browse products, keep a cart and favorites, and place orders."));
        // Opened from More, the about page shows the More toggle checked, and topbar_left finishes
        // it.
        assertTrue(about.toggleMore.isChecked());
        about.findViewById(R.id.topbar_left).performClick();
        assertTrue(about.isFinishing());

        more.findViewById(R.id.MoreMyHelpLinearLayout).performClick();
        HelpWebViewActivity help = open(nextStarted());
        String page = shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/sec_opt_question.html", page);
        // Opening the asset throws if the file the WebView loads is missing from the assets;
        // closing it releases the stream.
        help.getAssets().open("html/sec_opt_question.html").close();
        // Help opened from More checks the More toggle, like the about page; opened from the menu
        // below, it does not.
        assertTrue(help.moreToggle.isChecked());
    }

    @Test
    public void optionsMenuOpensOrdersFavouritesAndHelpAndExitAndBackAskToExit() {
        MainActivity main = startApp();
        // Menu items are clicked by id: 1 opens orders, 2 favourites, 3 help, and 4 shows the exit
        // confirmation.
        shadowOf(main).clickMenuItem(1);
        Intent orders = nextStarted();
        assertEquals(OrdersActivity.class.getName(), orders.getComponent().getClassName());
        // The orders screen learns it was opened from the menu through the fromMenu extra.
        assertTrue(orders.getBooleanExtra("fromMenu", false));
        shadowOf(main).clickMenuItem(2);
        assertEquals(FavoritesActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(3);
        HelpWebViewActivity help = open(nextStarted());
        assertFalse(help.fromMore || help.moreToggle.isChecked());

        shadowOf(main).clickMenuItem(4);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the app?", shadowOf(exit).getMessage().toString());
        // The negative button declines the exit, and the dialog closes.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> !exit.isShowing()));

        // Back on the main screen and on a tab it hosts.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the main activity must show a new exit dialog, not the one just closed.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != exit && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        main.findViewById(R.id.toggle_more).performClick();
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        // Back is sent straight to the hosted More activity's onKeyDown, as the tab's own key
        // handling. It must show a fresh exit dialog with the same message.
        main.getLocalActivityManager().getActivity("More").onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog tabExit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tabExit != previous && tabExit.isShowing());
        assertEquals("Exit the app?", shadowOf(tabExit).getMessage().toString());
    }

}
