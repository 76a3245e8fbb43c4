/*
 * Robolectric tests of the cart tab, the order screen and order submission. Products go into the
 * local CartDatabase the way the product page adds them; the cart tab or OrderCarActivity is then
 * opened and its rows and five total fields are read back as text. The order screen's address,
 * payment, delivery and remark rows each start a picker for a result, and pick drives one such
 * round trip and feeds the choice back. The submit tests then check the server side through
 * ServerApi: stock, the order list and the activity log.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.LogEntry;
import com.dalrotia.share.bekiz.api.PageList;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.api.ShareInfo;
import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;

public class CheckoutTest extends AppTestBase {

    /** Puts a product in the local cart as the product page does, count times. */
    private static void addToCart(String productId, String color, String size, int count) {
        // Each pass opens a new CartDatabase and adds one unit, so a count above one repeats the
        // same product, colour and size; the rows asserted below show this as one line with a
        // summed quantity such as 3件.
        for (int i = 0; i < count; i++) {
            new CartDatabase(RuntimeEnvironment.getApplication())
                    .addToCart(ServerApi.getProductDetail(productId), "1", "1", color, size);
        }
    }

    private static List<CartItem> cart() {
        return new CartDatabase(RuntimeEnvironment.getApplication()).getCartItems();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Count, subtotal, carriage, discount and total as the screen shows them. */
    private static List<String> totals(Activity activity) {
        // The order matches the javadoc and the lists asserted below, for example 2件, 208.0元, 0元,
        // 20元 and 188.0元 for count, subtotal, carriage, discount and total.
        return Arrays.asList(text(activity, R.id.CartNumberTextView), text(activity, R.id.CartMoneyTextView),
                text(activity, R.id.CartCarriageTextView), text(activity, R.id.CartConcessionsTextView),
                text(activity, R.id.CartGrandTotalTextView));
    }

    /**
     * Clicking the cart toggle brings the tab up, so the embedded activity registered under "Cart"
     * can then be fetched.
     */
    private static CartActivity cartTab(MainActivity main) {
        main.findViewById(R.id.toggle_cart).performClick();
        return (CartActivity) main.getLocalActivityManager().getActivity("Cart");
    }

    /**
     * The order screen is of use only once it has its cart adapter and a ship type id filled in,
     * so every test that submits or picks waits here first.
     */
    private static OrderCarActivity orderScreen() {
        OrderCarActivity order = open(OrderCarActivity.class);
        assertTrue(waitFor(() -> order.cartAdapter != null && !"".equals(order.shipTypeId)));
        return order;
    }

    /** Clicks a row of the order screen, runs the picker it opened, and hands the picker's result back. */
    private static Intent pick(OrderCarActivity order, int rowId, int requestCode, Function<Intent, Activity> run) {
        order.findViewById(rowId).performClick();
        // The row starts its picker for a result, and requestCode tells which row did: 232
        // address, 233 payment, 234 delivery and 235 remark in the tests below.
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // run opens and drives the picker, which must finish itself once a choice is made.
        Activity picker = run.apply(started.intent);
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's result code and data to the order screen as a return
        // from the picker would, so the order screen's text is updated before the next assert
        // reads it.
        shadowOf(order).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return started.intent;
    }

    /**
     * The cart holds 2001 at 59.00 and 2003: count 2, subtotal 208.0, no carriage, discount 20,
     * total 188.0. Setting the first row to 3 gives 3 × 59 + 149 = 326, minus 20 is 306.0, and the
     * badge shows four units; deleting the second row leaves three and the checkout button stays
     * visible.
     */
    @Test
    public void cartShowsRowsAndTotalsEditsQuantityDeletesAndUpdatesTheBadge() {
        addToCart("2001", "White", "M", 1);
        addToCart("2003", "Blue", "30", 1);
        MainActivity main = startApp();
        CartActivity cart = cartTab(main);
        assertTrue(waitFor(() -> rows(cart.cartListView).size() == 2));
        assertEquals("Cotton T-shirt White M Qty:  1件 ￥59.00 ￥59.0", rows(cart.cartListView).get(0));
        assertEquals(Arrays.asList("2件", "208.0元", "0元", "20元", "188.0元"), totals(cart));

        // Edit mode exposes each row's quantity and delete buttons; it is switched off again after
        // the change so the totals are recomputed.
        cart.editButton.performClick();
        cart.cartAdapter.getView(0, null, cart.cartListView).findViewById(R.id.ProductNumberButton).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = quantity.findViewById(R.id.ProductNumberEditText);
        // A quantity of 0 is refused with an alert while the quantity dialog stays open, so the
        // same field can be retried with 3.
        field.setText("0");
        quantity.findViewById(R.id.CartNumberOkButton).performClick();
        assertEquals("数量需大于0小于999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        field.setText("3");
        quantity.findViewById(R.id.CartNumberOkButton).performClick();
        cart.editButton.performClick();
        assertTrue(waitFor(() -> cart().get(0).count == 3 && text(cart, R.id.CartGrandTotalTextView).equals("306.0元")));
        ImageView badge = main.findViewById(R.id.cart_imageview);
        // The badge is checked by the resource id its drawable was made from, shuzi4 matching the
        // four units now in the cart.
        assertEquals(R.drawable.shuzi4, shadowOf(badge.getDrawable()).getCreatedFromResId());

        cart.editButton.performClick();
        cart.cartAdapter.getView(1, null, cart.cartListView).findViewById(R.id.ProductDeleteButton).performClick();
        // The delete asks for confirmation, and only the positive button removes the line from the
        // database and the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> cart().size() == 1 && rows(cart.cartListView).size() == 1));
        assertEquals(View.VISIBLE, cart.checkoutButton.getVisibility());
        assertEquals(R.drawable.shuzi3, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /**
     * An empty cart shows emptyShopLayout and hides shopLayout, and GoShopButton starts
     * MainActivity on tab 1. Three units of 2005 are then added at a stored price of 19.90: 3 ×
     * 19.90 = 59.7, plus 10 carriage gives 69.7, and the order screen repeats the same figures.
     */
    @Test
    public void emptyCartGoesShoppingAndShowsWhatWasAddedOnReturnTotalledToTheCent() {
        MainActivity main = startApp();
        CartActivity cart = cartTab(main);
        assertTrue(waitFor(() -> cart.emptyShopLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, cart.shopLayout.getVisibility());
        cart.findViewById(R.id.GoShopButton).performClick();
        Intent go = nextStarted();
        assertEquals(MainActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(1, go.getIntExtra("main_activity_index_action", -1));

        addToCart("2005", "Grey", "L", 3);
        // Overrides the stored price of every cart row so the sum has to come out as 59.7 exactly,
        // not a floating-point value such as 59.699999.
        new CartDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("update order_car_table set price = '19.90'");
        // The tab is switched away and back so that it reloads from the database and replaces the
        // empty view with the new row.
        main.findViewById(R.id.toggle_welcome).performClick();
        main.findViewById(R.id.toggle_cart).performClick();
        assertTrue(waitFor(() -> rows(cart.cartListView).size() == 1 && cart.shopLayout.getVisibility() == View.VISIBLE));
        assertEquals("Sports vest Grey L Qty:  3件 ￥19.90 ￥59.7", rows(cart.cartListView).get(0));
        assertEquals(Arrays.asList("3件", "59.7元", "10元", "0元", "69.7元"), totals(cart));

        // A fresh logged-in user lets the order screen open; OrderCarPriceTextView shows the grand
        // total a second time.
        newUser();
        OrderCarActivity order = orderScreen();
        assertEquals(Arrays.asList("3件", "59.7元", "10元", "0元", "69.7元"), totals(order));
        assertEquals("69.7元", text(order, R.id.OrderCarPriceTextView));
    }

    /**
     * A guest's checkout goes to LoginActivity, and logging in there continues to OrderCarActivity
     * and closes the login page. After that, the same checkout button opens the order screen
     * directly.
     */
    @Test
    public void checkoutOpensTheOrderScreenOrFirstTheLoginThatReturnsToIt() {
        addToCart("2005", "Black", "M", 1);
        CartActivity cart = cartTab(startApp());
        assertTrue(waitFor(() -> cart.checkoutButton.getVisibility() == View.VISIBLE));
        cart.checkoutButton.performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity page = open(login);
        page.userNameEdit.setText("demo@example.com");
        page.passwordEdit.setText("demo123");
        page.loginButton.performClick();
        assertEquals(OrderCarActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());

        cart.checkoutButton.performClick();
        assertEquals(OrderCarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * With one address and two cart lines, the order screen shows the consignee lines, Cash on
     * delivery and Any day as defaults, and 98.0 + 10 carriage = 108.0. Each pick changes one row:
     * payment row 1 becomes Online payment with id 2, delivery row 2 becomes Weekends only with id
     * 3, and the remark is trimmed. Choosing the address last keeps both ids.
     */
    @Test
    public void orderScreenShowsCartAddressPaymentDeliveryAndEachPickerReturnsItsChoice() {
        addAddress(newUser());
        addToCart("2001", "White", "M", 1);
        addToCart("2005", "Black", "M", 1);
        OrderCarActivity order = orderScreen();
        assertEquals(2, rows(order.findViewById(R.id.ShopCarListView)).size());
        assertEquals("Ann Lee\nGuangdong Guangzhou Tianhe\n1 Park Road\n13800000000\n020-1234567\n510000",
                text(order, R.id.OrderCarConsigneeTextView));
        assertEquals("Cash on delivery", text(order, R.id.OrderCarDefrayTypeTextView));
        assertEquals("Any day", text(order, R.id.OrderCarDeliverGoodsTextView));
        assertEquals(Arrays.asList("2件", "98.0元", "10元", "0元", "108.0元"), totals(order));

        pick(order, R.id.DefrayTypeLinearLayout, 233, intent -> {
            DefrayTypeActivity p = open(intent);
            assertTrue(waitFor(() -> rows(p.paymentListView).equals(Arrays.asList("Cash on delivery", "Online payment"))));
            p.paymentListView.performItemClick(null, 1, 1);
            return p;
        });
        assertEquals("Online payment", text(order, R.id.OrderCarDefrayTypeTextView));

        pick(order, R.id.DeliverGoodsTypeLinearLayout, 234, intent -> {
            DeliverGoodsTypeActivity p = open(intent);
            assertTrue(waitFor(() -> rows(p.timeListView).size() == 3));
            p.timeListView.performItemClick(p.timeAdapter.getView(2, null, p.timeListView), 2, 2);
            return p;
        });
        assertEquals("Weekends only", text(order, R.id.OrderCarDeliverGoodsTextView));

        pick(order, R.id.OrderRemarkLinearLayout, 235, intent -> {
            OrderRemarkActivity p = open(intent);
            // Leading and trailing spaces are typed so the trimmed text on the order screen can be
            // checked.
            p.remarkEdit.setText(" Ring twice ");
            p.findViewById(R.id.topbar_right).performClick();
            return p;
        });
        assertEquals("Ring twice", text(order, R.id.OrderCarRemarkTextView));

        pick(order, R.id.ConsigneeLinearLayout, 232, intent -> {
            AddressActivity p = open(intent);
            assertTrue(waitFor(() -> rows(p.addressListView).size() == 1));
            p.addressListView.performItemClick(null, 0, 0);
            return p;
        });
        assertEquals("2", order.defrayTypeId);
        assertEquals("3", order.shipTypeId);
        assertTrue(text(order, R.id.OrderCarConsigneeTextView).startsWith("Ann Lee\n"));
    }

    /**
     * Two units of 2007 Red M are ordered. The success screen is started and the order screen
     * finishes, the local cart empties, server stock drops by 2, and the user's only order carries
     * the total 358.00. An action-3 entry in the user's log is awaited with waitFor.
     */
    @Test
    public void submitCreatesTheOrderLowersStockEmptiesTheCartAndShowsTheOrder() {
        String userId = newUser();
        addAddress(userId);
        int stockBefore = ServerApi.queryStock("2007", "Red", "M");
        addToCart("2007", "Red", "M", 2);
        OrderCarActivity order = orderScreen();
        order.findViewById(R.id.SubmitOrderButton).performClick();
        Intent success = nextStarted();
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(order.isFinishing());
        assertEquals(0, cart().size());
        assertEquals(stockBefore - 2, ServerApi.queryStock("2007", "Red", "M"));
        PageList orders = ServerApi.getOrderList(userId, 0, 999);
        assertEquals(1, orders.items.size());
        // The listed order is a ShareInfo whose fields are read here as the server fills them:
        // imageUrl holds the total, url the order id and summary the order time.
        ShareInfo placed = (ShareInfo) orders.items.get(0);
        assertEquals("358.00", placed.imageUrl);
        assertTrue(waitFor(() -> {
            List<?> logs = ServerApi.getAllLogs(order, userId, 20, "");
            return logs.size() == 1 && ((LogEntry) logs.get(0)).action == 3;
        }));

        OrderSuccessActivity page = open(success);
        assertEquals(placed.url, text(page, R.id.OrderSuccessOrderIdTextView));
        assertEquals("￥358.00", text(page, R.id.OrderSuccessTotalpriceTextView));
        // The estimated time is compared with the Intent extra rather than a fixed value, since
        // the success page shows what it was given.
        assertEquals(success.getStringExtra("estimatetime"), text(page, R.id.OrderSuccessEstimatetimeTextView));
        assertEquals(placed.summary, success.getStringExtra("ordertime"));
    }

    /**
     * Without an address, submitting only toasts the missing-choice message. A second user with an
     * address submits 2006 through topbar_right and gets a Not enough stock toast naming its id,
     * colour and size, while the cart keeps its line and no order is created.
     */
    @Test
    public void submitNeedsAnAddressAndListsItemsShortOfStockWithoutOrdering() {
        newUser();
        addToCart("2006", "Grey", "L", 1);
        orderScreen().findViewById(R.id.SubmitOrderButton).performClick();
        assertEquals("请选择送货地址、支付方式、送货时间", ShadowToast.getTextOfLatestToast());

        String userId = newUser();
        addAddress(userId);
        orderScreen().findViewById(R.id.topbar_right).performClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Not enough stock")));
        assertEquals("Not enough stock\n订单号：2006颜色:Grey大小：L", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart().size());
        assertEquals(0, ServerApi.getOrderList(userId, 0, 999).items.size());
    }
}
