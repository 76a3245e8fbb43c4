/*
 * Robolectric tests of the account flows, run against the stub shop server that AppTestBase
 * starts: login from the main top bar, login forced by the account screen, registration and its
 * checks, logout, and the address screens for adding, editing, deleting, picking for an order and
 * validating input. Each test drives real activities by clicking views and uses waitFor to let
 * background server calls and their main-thread messages finish. Assertions then read toasts, the
 * user_info preferences, started or returned intents, and the server's own data fetched through
 * ServerApi.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.download.AddressData;

public class AccountTest extends AppTestBase {

    /**
     * Holds the userid and username keys the app saves at login; tests read them with a default to
     * tell whether a user is stored.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    private static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Null when no toast has been shown yet, so a comparison fails plainly instead of
        // throwing.
        return text == null ? null : text.toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void logInFromTheMainTopBarSavesTheUserAndShowsTheAccountButton() {
        // The splash is run only for the intent it starts, and the main screen is built from that
        // intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        main.get().findViewById(R.id.topbar_right).performClick();
        LoginActivity login = open(nextStarted());
        login.userNameEdit.setText("demo@example.com");
        login.passwordEdit.setText("demo123");
        login.loginButton.performClick();
        // Login talks to the server on another thread, so the screen finishes only after the
        // looper has handled the reply.
        assertTrue(waitFor(login::isFinishing));
        // The stub server's demo account is expected to have id 10001.
        assertEquals("10001", userInfo().getString("userid", ""));
        assertEquals("demo@example.com", userInfo().getString("username", ""));

        // Going through stop and restart makes the main screen resume again, where it picks up the
        // saved session and swaps the login button for the account button.
        main.pause().stop().restart().start().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.topbar_right).getVisibility());
        main.get().findViewById(R.id.topbar_right2).performClick();
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountWhileLoggedOutAsksForLoginAndOpensAfterIt() {
        // finish() in onCreate: the system goes straight to onDestroy, so only create runs.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).create().get();
        // With no saved user, the account screen finishes at once and asks for the login screen.
        assertTrue(account.isFinishing());
        LoginActivity login = open(nextStarted());
        login.loginButton.performClick();
        // Empty-field checks run before any server call, so their toasts are there straight after
        // the click.
        assertEquals(str(R.string.warn_name), toast());
        login.userNameEdit.setText("demo@example.com");
        login.loginButton.performClick();
        assertEquals(str(R.string.warn_password), toast());
        login.passwordEdit.setText("wrong1");
        login.loginButton.performClick();
        // A wrong password is only known from the server's answer, hence the wait, and the screen
        // stays open.
        assertTrue(waitFor(() -> str(R.string.warn_wrong).equals(toast())));
        assertFalse(login.isFinishing());

        login.passwordEdit.setText("demo123");
        login.loginButton.performClick();
        assertTrue(waitFor(login::isFinishing));
        AccountActivity opened = open(nextStarted());
        assertEquals("demo@example.com", ((TextView) opened.findViewById(R.id.AccountTextView)).getText().toString());
        // The level text comes from the server's data for the demo account.
        assertEquals("Gold member", ((TextView) opened.findViewById(R.id.LevelTextView)).getText().toString());
    }

    @Test
    public void registerANewUserLogsHimIn() {
        // The nanoTime suffix keeps the name unused across runs against the same server.
        String name = "r" + System.nanoTime() + "@example.com";
        LoginActivity login = open(LoginActivity.class);
        // newreg switches the screen to the registration form, after which the same login button
        // submits a registration.
        login.findViewById(R.id.newreg).performClick();
        login.regNameEdit.setText(name);
        login.regPassword1Edit.setText("abc123");
        login.regPassword2Edit.setText("abc123");
        login.loginButton.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals(name, userInfo().getString("username", ""));
        assertFalse(userInfo().getString("userid", "").isEmpty());
        // A login description of "0" counts as success, showing the new account exists with that
        // password.
        assertEquals("0", ServerApi.userLogin(name, "abc123").description);
    }

    @Test
    public void registerChecksNameAndPasswordAndRefusesATakenName() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.newreg).performClick();
        // A name that is not an e-mail address is refused before any server call.
        login.regNameEdit.setText("nobody");
        login.loginButton.performClick();
        assertEquals(str(R.string.warn_bad_name), toast());
        login.regNameEdit.setText("demo@example.com");
        // A five-character password gets the format warning, while abc123 passes the same check
        // later.
        login.regPassword1Edit.setText("abc12");
        login.loginButton.performClick();
        assertEquals(str(R.string.warn_bad_format), toast());
        login.regPassword1Edit.setText("abc123");
        login.regPassword2Edit.setText("abc124");
        login.loginButton.performClick();
        assertEquals(str(R.string.warn_pass_match), toast());
        login.regPassword2Edit.setText("abc123");
        login.loginButton.performClick();
        // The taken name is refused by the server, so the test waits for that toast; nothing is
        // saved and the screen stays.
        assertTrue(waitFor(() -> str(R.string.warn_mail).equals(toast())));
        assertFalse(login.isFinishing());
        assertEquals("", userInfo().getString("userid", ""));
    }

    @Test
    public void logOutClearsTheUserAndReturnsToLogin() {
        logIn("lily@example.com", "lily123");
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.LogoutButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Logout asks for confirmation first; the positive button confirms it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(account::isFinishing));
        // The default "x" shows the userid key is still there but emptied, not removed.
        assertEquals("", userInfo().getString("userid", "x"));
        assertFalse(UserSessionManager.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void addressesFromMoreWithNoneOpenTheAddScreen() {
        // A freshly registered user has no addresses, which is the case under test.
        newUser();
        MainActivity main = startApp();
        main.findViewById(R.id.toggle_more).performClick();
        // The More tab runs as a child activity, reached by its id in the main screen's
        // LocalActivityManager.
        MoreActivity more = (MoreActivity) main.getLocalActivityManager().getActivity("More");
        more.findViewById(R.id.MoreAddressLinearLayout).performClick();
        Intent list = nextStarted();
        // From More the list opens with cartFlag 102; a tap on an entry then edits it, as the edit
        // test shows.
        assertEquals("102", list.getStringExtra("cartFlag"));
        AddressActivity addresses = open(list);
        Intent add = nextStarted();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("page_flag", 0));
        // An empty list forwards straight to the add screen with page_flag 1 and closes itself.
        assertTrue(addresses.isFinishing());
    }

    /**
     * cartFlag 101 makes a tapped entry come back as the result; 102 opens it for editing.
     */
    private static Intent addressList(String cartFlag) {
        return new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("cartFlag", cartFlag);
    }

    @Test
    public void addAnAddressWithTheAreaPickersThenSeeItListedAndEditIt() {
        newUser();
        AddAddressActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("addressFlag", "101").putExtra("page_flag", 1));
        // addressFlag 101 means a new address, so there is nothing to delete yet.
        assertEquals(View.GONE, add.findViewById(R.id.DelAddressButton).getVisibility());
        ((TextView) add.findViewById(R.id.AddressConsigneeEditText)).setText("Ann Lee");
        ((TextView) add.findViewById(R.id.AddressMobileEditText)).setText("13812345678");
        ((TextView) add.findViewById(R.id.AddressPostalEditText)).setText("518000");
        ((TextView) add.findViewById(R.id.AddressAddressEditText)).setText("1 Park Road");
        add.areaTextView.performClick();
        // The area picker is a dialog, found among the shown dialogs by its province spinner.
        Dialog picker = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.providSpinner) != null).findFirst().get();
        // Each spinner's choices load from the server after the level above it is chosen, so every
        // selection waits for its list to fill; the stub offers three at each level.
        assertTrue(waitFor(() -> add.provinceAdapter.getCount() == 3));
        ((Spinner) picker.findViewById(R.id.providSpinner)).setSelection(1);
        assertTrue(waitFor(() -> add.cityAdapter.getCount() == 3));
        ((Spinner) picker.findViewById(R.id.cityidSpinner)).setSelection(2);
        assertTrue(waitFor(() -> add.areaAdapter.getCount() == 3));
        ((Spinner) picker.findViewById(R.id.areaidSpinner)).setSelection(1);
        // Index 1, then 2, then 1 end on Guangdong, Shenzhen and Futian, as the area name and
        // field text confirm.
        assertTrue(waitFor(() -> "Futian".equals(add.areaName)));
        picker.findViewById(R.id.AreaOkButton).performClick();
        assertEquals("GuangdongShenzhenFutian", add.areaTextView.getText().toString());
        add.findViewById(R.id.topbar_right).performClick();
        assertTrue(waitFor(add::isFinishing));
        // The success toast is a fixed string here, not a string resource.
        assertEquals("编辑地址成功", toast());

        AddressActivity list = open(addressList("102"));
        ListView listView = list.findViewById(R.id.AddressShowListView);
        assertTrue(waitFor(() -> rows(listView).size() == 1));
        assertTrue(rows(listView).get(0), rows(listView).get(0).contains("Ann Lee"));
        // The list row shows the area parts separated by spaces, unlike the joined text of the add
        // screen's field.
        assertTrue(rows(listView).get(0), rows(listView).get(0).contains("Guangdong Shenzhen Futian"));
        listView.performItemClick(null, 0, 0);
        Intent edit = nextStarted();
        // Tapping an entry in list mode opens the editor with addressFlag 106, which shows the
        // delete button.
        assertEquals("106", edit.getStringExtra("addressFlag"));
        AddAddressActivity editor = open(edit);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.DelAddressButton).getVisibility());
        ((TextView) editor.findViewById(R.id.AddressConsigneeEditText)).setText("Bob Lee");
        editor.findViewById(R.id.topbar_right).performClick();
        assertTrue(waitFor(editor::isFinishing));
        List<AddressData> saved = ServerApi.getAddressList(UserSessionManager.getCurrentUser().id);
        assertEquals(1, saved.size());
        assertEquals("Bob Lee", saved.get(0).name);
        // The edit changes only the consignee; the area id chosen in the picker is kept.
        assertEquals("110201", saved.get(0).areaId);
    }

    @Test
    public void deleteAnAddressFromItsEditScreen() {
        String uid = newUser();
        addAddress(uid);
        AddressActivity list = open(addressList("102"));
        ListView listView = list.findViewById(R.id.AddressShowListView);
        assertTrue(waitFor(() -> rows(listView).size() == 1));
        listView.performItemClick(null, 0, 0);
        AddAddressActivity editor = open(nextStarted());
        editor.findViewById(R.id.DelAddressButton).performClick();
        // Deleting asks for confirmation in a custom dialog whose OK button carries the ButtonOK
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.ButtonOK).performClick();
        // The editor closes at once, while the server deletion finishes later, which the wait
        // below allows for.
        assertTrue(editor.isFinishing());
        assertTrue(waitFor(() -> ServerApi.getAddressList(uid).isEmpty()));
    }

    @Test
    public void fromTheOrderScreenATappedAddressIsReturned() {
        addAddress(newUser());
        AddressActivity list = open(addressList("101"));
        ListView listView = list.findViewById(R.id.AddressShowListView);
        assertTrue(waitFor(() -> rows(listView).size() == 1));
        listView.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        // In pick mode the list returns RESULT_OK with the address's id, consignee and area text,
        // then finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("Ann Lee", result.getStringExtra("addressConsignee"));
        // The area reaches the result with spaces, matching the row text rather than the add
        // screen's field.
        assertEquals("Guangdong Guangzhou Tianhe", result.getStringExtra("addressArea"));
        assertFalse(result.getStringExtra("addressId").isEmpty());
    }

    @Test
    public void addressChecksEmptyFieldsPhoneAndPostalCode() {
        AddAddressActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("addressFlag", "101"));
        View done = add.findViewById(R.id.topbar_right);
        done.performClick();
        // Checks run in a fixed order and stop at the first failure: consignee first.
        assertEquals(str(R.string.address_name_null), toast());
        ((TextView) add.findViewById(R.id.AddressConsigneeEditText)).setText("Ann Lee");
        ((TextView) add.findViewById(R.id.AddressAddressEditText)).setText("1 Park Road");
        done.performClick();
        // With consignee and street filled, the missing phone is reported next.
        assertEquals(str(R.string.address_phone_null), toast());
        ((TextView) add.findViewById(R.id.AddressMobileEditText)).setText("12812345678");
        done.performClick();
        // 12812345678 is refused as a mobile number, while 18812345678 passes the same check.
        assertEquals(str(R.string.address_mobile_error), toast());
        ((TextView) add.findViewById(R.id.AddressMobileEditText)).setText("18812345678");
        done.performClick();
        assertEquals(str(R.string.address_area_error), toast());
        // The area text is set directly, skipping the picker, to reach the postal code check.
        add.areaTextView.setText("GuangdongShenzhenFutian");
        ((TextView) add.findViewById(R.id.AddressPostalEditText)).setText("5180");
        done.performClick();
        // A four-digit postal code is refused, and the screen stays open.
        assertEquals(str(R.string.address_zippost_error), toast());
        assertFalse(add.isFinishing());
    }
}
