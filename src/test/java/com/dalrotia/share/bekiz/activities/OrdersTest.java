/*
 * Robolectric tests of the account screens: orders and order detail, favourites, private messages
 * and the login gate in front of them. placeOrder creates an order directly through ServerApi with
 * a fixed payment, delivery, note and total, so the order screens can be checked against known
 * values without going through checkout. Other tests add favourites on the server, point the app
 * at an unreachable address, or send a message between two users made with newUser. Screens are
 * opened through the AppTestBase helpers and read back through their fields, list rows and toasts.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.AppEntry;
import com.dalrotia.share.bekiz.api.DetailInfo;
import com.dalrotia.share.bekiz.api.OrderParams;
import com.dalrotia.share.bekiz.api.ProductDetail;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.download.AddressData;

public class OrdersTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getTextOfLatestToast can be null when no toast was shown; the null is passed on so an equals
     * call on a constant string just returns false instead of throwing.
     */
    private static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /**
     * Builds a CartItem by hand with only the four fields an order line needs, instead of reading
     * one from the cart database.
     */
    private static CartItem line(String productId, String color, String size, int count) {
        CartItem item = new CartItem(null);
        item.productId = productId;
        item.color = color;
        item.size = size;
        item.count = count;
        return item;
    }

    /** Places an order on the server for the current user, as checkout does. */
    private static ProductDetail placeOrder(String uid) {
        addAddress(uid);
        OrderParams params = new OrderParams();
        // The user is new, so the first address in the list is the one addAddress just created.
        params.addressId = ((AddressData) ServerApi.getAddressList(uid).get(0)).addrId;
        // Pay type 2 and ship type 3 are the ids that the order detail shows as Online payment and
        // Weekends only.
        params.payTypeId = "2";
        params.shipTypeId = "3";
        params.notes = "Ring twice";
        params.totalPrice = "207.00";
        // Two White M units of 2001 and one Black L unit of 2005, which the detail test reads back
        // as a count of 3 and a products total of 157.00.
        ProductDetail result = ServerApi.submitOrder(uid, params,
                Arrays.asList(line("2001", "White", "M", 2), line("2005", "Black", "L", 1)));
        // This helper treats an id of "0" in the result as a successful submit; the result's name,
        // price and description are later matched against the order list row.
        assertEquals("0", result.id);
        return result;
    }

    /**
     * The single order lists as one row with its number, price, description and the Awaiting
     * shipment status. Opening it shows the consignee fields, the chosen payment and delivery, the
     * note, three units, 157.00 for products, 10.00 in the discount field and the order's price as
     * the result.
     */
    @Test
    public void anOrderPlacedOnTheServerListsAndOpensWithItsProducts() {
        ProductDetail placed = placeOrder(newUser());
        OrdersActivity orders = open(OrdersActivity.class);
        ListView list = orders.findViewById(R.id.OrderListView);
        assertTrue(waitFor(() -> rows(list).size() == 1));
        String row = rows(list).get(0);
        assertTrue(row, row.contains(placed.name));
        assertTrue(row, row.contains("\uffe5" + placed.price));
        assertTrue(row, row.contains(placed.description));
        assertTrue(row, row.contains("Awaiting shipment"));

        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = open(nextStarted());
        assertTrue(waitFor(() -> detail.productAdapter.getCount() == 2));
        assertEquals(placed.name, text(detail, R.id.order_num));
        assertEquals("Ann Lee", text(detail, R.id.recipient));
        assertEquals("020-1234567", text(detail, R.id.phone));
        assertTrue(text(detail, R.id.address).endsWith("1 Park Road"));
        assertEquals("Online payment", text(detail, R.id.pay_type));
        assertEquals("Weekends only", text(detail, R.id.ship_time));
        assertEquals("Ring twice", text(detail, R.id.order_notes));
        assertEquals("3", text(detail, R.id.total_count));
        assertEquals("157.00元", text(detail, R.id.product_total_price));
        assertEquals("10.00元", text(detail, R.id.discount_price));
        assertEquals(placed.price + "元", text(detail, R.id.result_price));
        List<String> products = rows(detail.findViewById(R.id.order_product_list));
        assertTrue(products.toString(), products.get(0).contains("Cotton T-shirt  White") && products.get(0).contains("M"));
        assertTrue(products.toString(), products.get(1).contains("Sports vest  Black"));
    }

    /**
     * Each of the four screens is opened, left while the loader the lambda names is running, and
     * reopened. The waits then check that the data still arrives and that the dialog field ends as
     * null, so no loading dialog from the first visit is left over.
     */
    @Test
    public void ordersOrderDetailFavouritesAndMessagesLeftWhileLoadingLoadOnReturnAndCloseTheirDialog() throws Exception {
        String uid = newUser();
        placeOrder(uid);
        assertEquals(0, ServerApi.addFavorite(uid, "2001"));
        OrdersActivity orders = leaveWhileLoadingAndReturn(OrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class), a -> a.orderLoader);
        assertTrue(waitFor(() -> orders.orders.size() == 1 && orders.loadingDialog == null));
        OrderDetailActivity detail = leaveWhileLoadingAndReturn(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("order_id_action", (String) ((Map) orders.orders.get(0)).get("orderid")), a -> a.loadTask);
        assertTrue(waitFor(() -> detail.productAdapter.getCount() == 2 && detail.progressDialog == null));
        FavoritesActivity favorites = leaveWhileLoadingAndReturn(FavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class), a -> a.loader);
        assertTrue(waitFor(() -> favorites.favorites.size() == 1 && favorites.progressDialog == null));
        PrivateMsgActivity inbox = leaveWhileLoadingAndReturn(PrivateMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivateMsgActivity.class), a -> a.messageLoader);
        assertTrue(waitFor(() -> inbox.messageAdapter != null && inbox.loadingDialog == null));
    }

    /**
     * pointAppAt sends requests to a local port where the test expects no server, so the orders
     * list shows its network error view and the detail shows the communication-error toast with
     * its progress dialog cleared.
     */
    @Test
    public void withTheServerUnreachableOrdersShowTheNetworkErrorAndTheDetailItsErrorMessage() {
        newUser();
        pointAppAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/");
        OrdersActivity orders = open(OrdersActivity.class);
        assertTrue(waitFor(() -> orders.networkErrorView.getVisibility() == View.VISIBLE));
        OrderDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id_action", "1"));
        assertTrue(waitFor(() -> "通讯错误，请检查网络或稍后再试。".equals(toast())));
        assertEquals(null, detail.progressDialog);
    }

    /**
     * Adding 2001 as a favourite gives one row with its icon loaded and no delete button.
     * rightButton turns on delete buttons; the first confirmation is cancelled and the favourite
     * is still on the server, the second is accepted, emptying the server list and showing
     * noStorageLayout in place of the list. goto_catelist then starts MainActivity on tab 1 and
     * finishes the page.
     */
    @Test
    public void aFavouriteAddedListsWithItsImageAndIsRemovedAfterConfirmationLeavingTheEmptyView() {
        String uid = newUser();
        assertEquals(0, ServerApi.addFavorite(uid, "2001"));
        FavoritesActivity favorites = open(FavoritesActivity.class);
        assertTrue(waitFor(() -> favorites.favorites.size() == 1 && ((DetailInfo) favorites.favorites.get(0)).icon != null));
        assertTrue(rows(favorites.favoriteList).get(0).startsWith("Cotton T-shirt \uffe559.00 \uffe589.00"));
        // Rows are rebuilt from the adapter after each mode change so each check sees the state
        // the adapter binds now.
        View row = favorites.adapter.getView(0, null, favorites.favoriteList);
        assertNotNull(((ImageView) row.findViewById(R.id.list_item_icon)).getDrawable());
        assertEquals(View.GONE, row.findViewById(R.id.list_item_delete).getVisibility());

        favorites.rightButton.performClick();
        row = favorites.adapter.getView(0, null, favorites.favoriteList);
        row.findViewById(R.id.list_item_delete).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        row.findViewById(R.id.list_item_delete).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertEquals(1, ServerApi.getFavoriteList(uid).items.size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> favorites.noStorageLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, favorites.favoriteList.getVisibility());
        assertTrue(ServerApi.getFavoriteList(uid).items.isEmpty());

        favorites.findViewById(R.id.goto_catelist).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("main_activity_index_action", -1));
        assertTrue(favorites.isFinishing());
    }

    /**
     * Two users are created, and the second, the sender, stays logged in and sends a letter from
     * the first one's profile through app_download, which opens PopAlarmActivity. After switching
     * to the peer, the inbox has one row starting with the sender's name and text, whose icon view
     * holds the entry's drawable and opens the sender's profile.
     */
    @Test
    public void aLetterSentFromAProfileShowsInTheRecipientsInboxWithThePeersIcon() {
        String peer = newUser();
        String peerName = UserSessionManager.getCurrentUser().name;
        String sender = newUser();
        String senderName = UserSessionManager.getCurrentUser().name;
        UserInfoActivity profile = open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("user_id", peer).putExtra("user_name", peerName).putExtra("user_icon_url", ""));
        profile.findViewById(R.id.app_download).performClick();
        PopAlarmActivity pop = open(nextStarted());
        EditText edit = pop.dialog.findViewById(R.id.RemarkEditText);
        edit.setText("Hello there");
        pop.dialog.findViewById(R.id.RemarkOkButton).performClick();
        assertTrue(waitFor(pop::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_ok), toast());

        // Switches the session to the peer with a server login, so the inbox that loads next is
        // the recipient's.
        UserSessionManager.saveUser(RuntimeEnvironment.getApplication(), ServerApi.userLogin(peerName, "pass123"));
        PrivateMsgActivity inbox = open(PrivateMsgActivity.class);
        ListView list = inbox.findViewById(R.id.private_msg);
        assertTrue(waitFor(() -> inbox.messageAdapter != null && inbox.messageAdapter.getCount() == 1
                && ((AppEntry) inbox.messages.get(0)).icon != null));
        String row = rows(list).get(0);
        assertTrue(row, row.startsWith(senderName + " Hello there"));
        View view = inbox.messageAdapter.getView(0, null, list);
        ImageView icon = view.findViewById(R.id.log_user_icon);
        assertEquals(((AppEntry) inbox.messages.get(0)).icon, icon.getDrawable());
        icon.performClick();
        Intent open = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(sender, open.getStringExtra("user_id"));
    }

    /**
     * Text of only spaces, or of 51 characters, is refused with a toast before any progress dialog
     * exists. A valid Hi sent to object 99999 ends with msg_error, keeps the activity open and
     * clears the progress dialog.
     */
    @Test
    public void aMessageMustHaveOneToFiftyCharactersAndAFailedSendKeepsTheDialog() {
        newUser();
        PopAlarmActivity pop = open(new Intent(RuntimeEnvironment.getApplication(), PopAlarmActivity.class)
                .putExtra("obj_id", "99999").putExtra("obj_name", "nobody"));
        EditText edit = pop.dialog.findViewById(R.id.RemarkEditText);
        View ok = pop.dialog.findViewById(R.id.RemarkOkButton);
        edit.setText("   ");
        ok.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.word_msg_error), toast());
        // Builds a string of 51 x characters, one more than the 50-character limit named in the
        // toast.
        edit.setText(new String(new char[51]).replace('\0', 'x'));
        ok.performClick();
        assertEquals("输入字数超过了上限（50个字符）！", toast());
        assertEquals(null, pop.progressDialog);
        edit.setText("Hi");
        ok.performClick();
        assertTrue(waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.msg_error).equals(toast())));
        assertFalse(pop.isFinishing());
        assertEquals(null, pop.progressDialog);
    }

    /**
     * Each guarded screen, created with no user logged in, finishes during create and starts
     * LoginActivity, passing toActivity set to that screen's simple class name.
     */
    @Test
    public void notLoggedInOrdersFavouritesAndMessagesGoToLoginFirst() {
        List<String> targets = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(OrdersActivity.class, FavoritesActivity.class, PrivateMsgActivity.class)) {
            // finish() in onCreate: the system goes straight to onDestroy, so only create runs.
            assertTrue(Robolectric.buildActivity(screen).create().get().isFinishing());
            Intent login = nextStarted();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            targets.add(login.getStringExtra("toActivity"));
        }
        assertEquals(Arrays.asList("OrdersActivity", "FavoritesActivity", "PrivateMsgActivity"), targets);
    }
}
