/*
 * Screen that lists the products of one sale, named by the sale_id_action extra. onCreate wires
 * the bottom tab bar, starts an ImageListThread for that sale and shows a cancelable loading
 * dialog. The thread reports through PromotionalProductHandler, which fills the grid or, for a
 * single item, jumps straight to that product's detail page. onStart refreshes the cart badge, and
 * onDestroy cancels the loader and releases the adapter's bitmaps. Package-private fields are
 * shared with the handler and listener classes.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.PromotionalGridAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.ImageListThread;

public class PromotionalProductActivity extends CommonMenuActivity {
    private static boolean initialized = false;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotional_product);
        ShopBekizApplication.getInstance().addActivity(this);
        ShopBekizApplication.getInstance().addActivity(this);

        productGrid = (GridView) findViewById(R.id.promotional_grid);

        returnButton = (Button) findViewById(R.id.ret);
        returnButton.setOnClickListener(returnClickListener);

        // Tabs
        this.tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tabGroup.setOnCheckedChangeListener(checkedListener);
        welcomeTab = (RadioButton) findViewById(R.id.toggle_welcome);

        // performClick checks the welcome tab before its click listener is attached, so this first
        // check reaches only the checked-change listener.
        welcomeTab.performClick();
        welcomeTab.setOnClickListener(welcomeTabClickListener);

        exploreTab = (RadioButton) findViewById(R.id.toggle_explore);
        squareTab = (RadioButton) findViewById(R.id.toggle_square);
        cartTab = (RadioButton) findViewById(R.id.toggle_cart);
        moreTab = (RadioButton) findViewById(R.id.toggle_more);

        Intent in = getIntent();
        saleId = in.getStringExtra("sale_id_action");

        cartImage = (ImageView) findViewById(R.id.cart_imageview);

        // The loader gets the handler rather than the views, so its results arrive as messages on
        // the handler's thread.
        saleLoader = new ImageListThread(this, handler, saleId);
        saleLoader.start();

        // The network error view stays hidden until the handler reports a failure.
        findViewById(R.id.view_network_error).setVisibility(View.GONE);

        loadingDialog = new ProgressDialog(this);
        String loadingText = this.getResources().getString(
                R.string.txt_loading);
        loadingDialog.setMessage(loadingText);
        // Cancelable, so back can close the dialog while the loader keeps running.
        loadingDialog.setCancelable(true);
        loadingDialog.show();

    }

    // Clears loading once the tab bar's first (default) check has passed, so later taps navigate.
    void clearLoading() {
        loading = false;
    }

    @Override
    protected void onDestroy() {
        // The loader is cancelled before the adapter's bitmaps are recycled and the grid is
        // emptied.
        if (saleLoader != null) {
            saleLoader.cancel();
        }

        if (productAdapter != null) {
            productAdapter.recycleBitmaps();
        }

        // productGrid is assigned in onCreate, so it is non-null here. Setting null releases the
        // grid's reference to the adapter.
        productGrid.setAdapter(null);

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the badge reflects cart changes made on other screens.
        AppUtils.updateCartBadge(PromotionalProductActivity.this, cartImage);
    }

    GridView productGrid = null;
    PromotionalGridAdapter productAdapter = null;

    private Button returnButton = null;

    ProgressDialog loadingDialog = null;
    boolean loading = true;

    private String saleId = null;
    ImageListThread saleLoader = null;

    /**
     * Created while the activity is constructed, so it binds to the looper of that thread, the
     * main thread.
     */
    private Handler handler = new PromotionalProductHandler(this);
    private RadioGroup tabGroup;
    RadioButton welcomeTab;
    RadioButton exploreTab;
    RadioButton squareTab;
    RadioButton cartTab;
    RadioButton moreTab;
    private ImageView cartImage;

    private RadioGroup.OnCheckedChangeListener checkedListener = new PromotionalProductTabListener(
            this);

    private final View.OnClickListener welcomeTabClickListener = new PromotionalProductHomeListener(
            this);

    private final View.OnClickListener returnClickListener = new PromotionalProductCloseListener(this);
}
