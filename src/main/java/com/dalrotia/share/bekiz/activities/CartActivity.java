/*
 * Shows the shopping cart: onCreate binds the views and listeners, then starts a LogsLoadThread
 * that is given this activity and its CartHandler. showItems fills the list from a list of
 * CartItem and computes the count, subtotal, carriage, concession and grand total. Each reload
 * (loadCart, onNewIntent, onStart) follows the same order: cancel the running thread, replace the
 * progress dialog, then start a new thread. Shared state lives in SharedState (cartNeedsReload,
 * editedCartItems, freeShippingAmount) and in the static selected flag that onPause reads.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.CartAdapter;
import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.SharedState;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.thread.LogsLoadThread;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends CommonActivity {

    public ListView cartListView;

    public LinearLayout emptyShopLayout;

    public LinearLayout shopLayout;

    private Button goShoppingButton;

    public Button refreshButton;

    public Button goCheckoutButton;

    public Button editButton;

    public Button checkoutButton;

    private TextView titleText;

    private LinearLayout listHeightLayout;

    private TextView numberText;

    private TextView moneyText;

    private TextView carriageText;

    private TextView concessionsText;

    TextView grandTotalText;

    LinearLayout orderLayout;

    public CartAdapter cartAdapter;

    /**
     * Edit-mode flag passed to CartAdapter.setEditMode; every reload and every non-empty showItems
     * sets it back to false.
     */
    Boolean editable = false;

    /**
     * Static, so any class can set it; when true, onPause cancels loading, detaches and hides the
     * list, frees the adapter's bitmaps, then clears the flag.
     */
    public static boolean selected = false;

    private String pendingTarget = "";

    /**
     * Replaced only by a non-empty list in showItems; a null or empty list keeps the previous one.
     */
    List cartItems = new ArrayList();

    LogsLoadThread loadTask = null;

    ProgressDialog loadingDialog = null;

    /**
     * Created with this activity and given to every load thread and to each new CartAdapter, so
     * their messages come back to this instance.
     */
    Handler handler = new CartHandler(this);

    /**
     * Drops the dialog reference without dismissing it, so later showLoading and onDestroy calls
     * skip dismiss for that dialog.
     */
    static void clearLoadingDialog(CartActivity activity) {
        activity.loadingDialog = null;
    }

    /**
     * 结束数据加载线程
     */
    final void cancelLoad() {
        // The null check makes repeated calls harmless; clearing the field keeps a later cancel
        // from reaching a thread already stopped.
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
    }

    /**
     * Dismissing the old dialog first keeps repeated reloads from stacking dialogs; the true
     * argument makes the new one indeterminate.
     */
    final void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = ProgressDialog.show(this, null, "获取数据中，请稍候......", true);
    }

    /**
     * 回到主界面
     */
    static void openMainActivity(CartActivity activity) {
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one;
        // the extra main_activity_index_action is set to 1.
        AppUtils.sendStat(activity, 8039);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("main_activity_index_action", 1);
        activity.startActivity(intent);
    }

    public final void checkout() {
        AppUtils.sendStat(this, 8040);
        // An empty user id counts as not logged in: the user goes to LoginActivity with toActivity
        // naming OrderCarActivity, otherwise straight to OrderCarActivity.
        if ("".equals(UserSessionManager.getCurrentUser().id)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("toActivity", "OrderCarActivity");
            this.startActivity(intent);
        } else {
            this.startActivity(new Intent(this, OrderCarActivity.class));
        }
    }

    /**
     * 显示购物车
     */
    public final void showItems(List items) {
        // A null list leaves the screen untouched; an empty list only makes the list visible and
        // scrolls to the top, with the totals left as they were.
        if (items == null) {
            return;
        }
        cartListView.setVisibility(View.VISIBLE);
        if (items.size() != 0) {
            // Row height is 135 dp below density 1 and 130 dp otherwise; the product is cast to
            // int before multiplying by the item count, e.g. density 2 with 3 items gives
            // (int)(2*130)*3 = 780 px.
            float density = getResources().getDisplayMetrics().density;
            Log.d("MyTag", "density = " + density);
            int dpHeight = 135;
            if (density < 1) {
                dpHeight = 135;
            } else {
                dpHeight = 130;
            }

            listHeightLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    (int) (density * dpHeight) * items.size()));

            // A fresh list always returns the screen to non-edit mode with a new adapter.
            this.editButton.setText("编辑");
            this.checkoutButton.setText("去结算");
            this.cartItems = items;
            editable = false;
            cartAdapter = new CartAdapter(this, items, handler);
            CartAdapter.setEditMode(editable);
            cartListView.setAdapter(cartAdapter);

            double originPrice = 0;
            int num = 0;
            // price is a string parsed with Double.valueOf, so a non-numeric price throws; e.g.
            // count 2 at "12.5" plus count 1 at "30" gives num 3 and subtotal 55.0.
            for (int i = 0; i < items.size(); i++) {
                CartItem item = (CartItem) items.get(i);
                num += item.count;
                originPrice += item.count * Double.valueOf(item.price);
            }
            originPrice = AppUtils.roundToCents(originPrice);
            numberText.setText(String.valueOf(num) + "件");
            moneyText.setText(String.valueOf(originPrice) + "元");
            int carriage = 0;
            // Carriage is 10 while the subtotal is below SharedState.freeShippingAmount, otherwise it is 0.
            if (originPrice < SharedState.freeShippingAmount) {
                carriage = 10;
                carriageText.setText(String.valueOf(10) + "元");
            } else {
                carriage = 0;
                carriageText.setText(String.valueOf(0) + "元");
            }
            int concession = 0;
            // Tiers use the rounded subtotal: at least 100 and below 200 gives 10, 200 or more
            // gives 20, anything lower gives 0.
            if (originPrice >= 100 && originPrice < 200) {
                concession = 10;
                concessionsText.setText(String.valueOf(10) + "元");
            } else if (originPrice >= 200) {
                concession = 20;
                concessionsText.setText(String.valueOf(20) + "元");
            } else {
                concession = 0;
                concessionsText.setText(String.valueOf(0) + "元");
            }
            // E.g. subtotal 150 below the free-shipping amount: 150 + 10 - 10 = 150; subtotal 250
            // at or above it: 250 + 0 - 20 = 230.
            double grandTotal = AppUtils.roundToCents(originPrice + carriage - concession);
            grandTotalText.setText(String.valueOf(grandTotal) + "元");
        }
        cartListView.setSelection(0);
    }

    /**
     * 重新加载购物车
     */
    public final void loadCart() {
        // Cancelling first leaves only one load thread posting to the handler at a time.
        cancelLoad();
        showLoading();
        loadTask = new LogsLoadThread(this, this.handler, 0);
        loadTask.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_cart);
        // CommonActivity builds its back-key dialog with this context, so it must be set before
        // the user can press back.
        this.setDialogContext(this);
        editButton = (Button) findViewById(R.id.topbar_left);
        checkoutButton = (Button) findViewById(R.id.topbar_right);
        titleText = (TextView) findViewById(R.id.topbar_txt);
        editButton.setBackgroundResource(R.drawable.style_topbar_right);
        editButton.setText("编辑");
        checkoutButton.setText("去结算");
        titleText.setText("购物车");
        // Both top-bar buttons start hidden; this class only changes their text afterwards.
        editButton.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);

        emptyShopLayout = (LinearLayout) findViewById(R.id.ShopNotLinearLayout);
        shopLayout = (LinearLayout) findViewById(R.id.ShopLinearLayout);
        orderLayout = (LinearLayout) findViewById(R.id.OrderLinearLayout);
        goShoppingButton = (Button) findViewById(R.id.GoShopButton);
        refreshButton = (Button) findViewById(R.id.OrderGoButton);
        goCheckoutButton = (Button) findViewById(R.id.ShopGoButton);
        listHeightLayout = (LinearLayout) findViewById(R.id.ListViewHeightLinearLayout);
        numberText = (TextView) findViewById(R.id.CartNumberTextView);
        moneyText = (TextView) findViewById(R.id.CartMoneyTextView);
        carriageText = (TextView) findViewById(R.id.CartCarriageTextView);
        concessionsText = (TextView) findViewById(R.id.CartConcessionsTextView);
        grandTotalText = (TextView) findViewById(R.id.CartGrandTotalTextView);

        cartListView = (ListView) findViewById(R.id.ShopCarListView);

        cartListView.setVerticalScrollBarEnabled(false);
        cartListView.setDivider(null);
        AdapterView.OnItemClickListener listener = new CartItemClickListener(this);
        cartListView.setOnItemClickListener(listener);

        checkoutButton.setOnClickListener(new CartCheckoutListener(this));
        editButton.setOnClickListener(new CartEditToggleClickListener(this));
        goShoppingButton.setOnClickListener(new CartSecondaryClickListener(this));
        refreshButton.setOnClickListener(new CartRefreshClickListener(this));
        goCheckoutButton.setOnClickListener(new CartPrimaryClickListener(this));

        // No cancelLoad here because no thread exists yet on first creation.
        showLoading();
        loadTask = new LogsLoadThread(this, this.handler, 0);
        loadTask.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reload only when the intent carries FromGroup=true. Clearing SharedState.cartNeedsReload also
        // stops onStart from starting its own reload.
        if (intent.getBooleanExtra("FromGroup", false)) {
            SharedState.cartNeedsReload = false;
            cancelLoad();
            showLoading();
            editable = false;
            loadTask = new LogsLoadThread(this, this.handler, 0);
            loadTask.start();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The shared editedCartItems list is emptied on every start.
        SharedState.editedCartItems.clear();
        // SharedState.cartNeedsReload requests a reload. It is cleared after the new thread starts.
        if (SharedState.cartNeedsReload) {
            cancelLoad();
            showLoading();
            editable = false;
            loadTask = new LogsLoadThread(this, this.handler, 0);
            loadTask.start();
            SharedState.cartNeedsReload = false;
        }
    }

    @Override
    protected void onPause() {
        if (CartActivity.selected) {
            cancelLoad();
            selected = false;
            // The list stops using the adapter before its bitmaps are freed.
            cartListView.setAdapter(null);
            cartListView.setVisibility(View.GONE);

            if (cartAdapter != null) {
                cartAdapter.freeBitmaps();
            }
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen closes is stopped and its dialog closed.
        cancelLoad();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

}
