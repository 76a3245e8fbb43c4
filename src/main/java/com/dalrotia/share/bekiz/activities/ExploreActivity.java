/*
 * Product browsing screen with radio tabs that switch between a grid of products and a cover flow.
 * Data comes from ListIconThread or PagedIconThread, each given the ExploreHandler. showPage picks
 * which of the two views is visible, and the static switchPage lets other classes in the package
 * trigger it. The static needsReset flag makes the next onPause detach both adapters and recycle
 * their bitmaps, and onNewIntent repeats the load for the current page when FromGroup is set.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.ExploreGridAdapter;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.thread.ListIconThread;
import com.dalrotia.share.bekiz.thread.PagedIconThread;
import com.dalrotia.share.bekiz.views.CoverFlow;

public class ExploreActivity extends CommonActivity {

    /**
     * Static, so any class can request it; onPause clears it, so each request takes effect once.
     */
    public static boolean needsReset = false;

    private RadioGroup toggleGroup = null;

    RadioButton bodyToggle = null;

    RadioButton girlToggle = null;

    private RadioButton unusedToggle = null;

    RadioButton mdToggle = null;

    GridView exploreGrid = null;

    ExploreGridAdapter gridAdapter = null;

    GalleryAdapter coverAdapter = null;

    CoverFlow coverFlow = null;

    ListIconThread productTask = null;

    ProgressDialog loadingDialog = null;

    PagedIconThread mdTask = null;

    String category = "0";

    int categoryLevel = 2;

    /**
     * Public, so other classes can post results back to this activity.
     */
    public Handler handler = new ExploreHandler(this);

    /**
     * Read by onNewIntent to choose which load to repeat.
     */
    ProductPageType currentPage;

    private final RadioGroup.OnCheckedChangeListener checkedListener = new ExploreTabCheckListener(this);

    private final AdapterView.OnItemClickListener itemListener = new ExploreItemClickListener(this);

    /**
     * Hides the network error view and replaces any open dialog; setCancelable(false) keeps the
     * back key from closing it while a load runs.
     */
    final void showLoading() {
        findViewById(R.id.view_network_error).setVisibility(View.GONE);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(this);
        String message = getResources().getString(R.string.txt_loading);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Body, girl and accessories pages show the grid and hide the cover flow; md_page does the
     * reverse; any other value, including null, changes nothing.
     */
    private void showPage(ProductPageType page) {
        if (page == ProductPageType.body_page || page == ProductPageType.girl_page
                || page == ProductPageType.accessories_page) {
            exploreGrid.setVisibility(View.VISIBLE);
            coverFlow.setVisibility(View.GONE);
        } else if (page == ProductPageType.md_page) {
            exploreGrid.setVisibility(View.GONE);
            coverFlow.setVisibility(View.VISIBLE);
        }
    }

    static void switchPage(ExploreActivity activity, ProductPageType page) {
        activity.showPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_explore);
        this.setDialogContext(this);
        toggleGroup = (RadioGroup) findViewById(R.id.radio_group);
        bodyToggle = (RadioButton) findViewById(R.id.toggle_body);
        girlToggle = (RadioButton) findViewById(R.id.toggle_girl);
        mdToggle = (RadioButton) findViewById(R.id.toggle_md);
        toggleGroup.setOnCheckedChangeListener(checkedListener);
        exploreGrid = (GridView) findViewById(R.id.explore_grid);
        coverFlow = (CoverFlow) findViewById(R.id.md_gallery);

        coverFlow.setOnItemClickListener(itemListener);
        coverFlow.setAdapter(coverAdapter);
        // Checking the body tab fires checkedListener just as a tap would, so the first page goes
        // through the same path as a tab change.
        bodyToggle.performClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        boolean fromGroup = intent.getBooleanExtra("FromGroup", false);
        if (fromGroup) {
            showLoading();
            // The grid thread is cancelled before any replacement starts.
            productTask.cancel();
            if (currentPage == ProductPageType.body_page) {
                // Body and girl reload with a ListIconThread, each with its own fixed category
                // string and page 1; the md page uses a PagedIconThread with arguments 6 and 1.
                productTask = new ListIconThread(this, handler, "917", 1);
                productTask.start();
                showPage(ProductPageType.body_page);
            } else if (currentPage == ProductPageType.girl_page) {
                productTask = new ListIconThread(this, handler, "918", 1);
                productTask.start();
                showPage(ProductPageType.girl_page);
            } else if (currentPage == ProductPageType.md_page) {
                mdTask = new PagedIconThread(getApplicationContext(), handler, 6, 1);
                mdTask.start();
                showPage(ProductPageType.md_page);
            }

        }
        super.onNewIntent(intent);
    }


    @Override
    protected void onPause() {
        if (needsReset) {
            needsReset = false;
            // Each view loses its adapter before that adapter's bitmaps are recycled, so nothing
            // draws from recycled bitmaps.
            coverFlow.setAdapter(null);
            if (coverAdapter != null) {
                coverAdapter.recycleBitmaps();
            }

            exploreGrid.setAdapter(null);
            if (gridAdapter != null) {
                gridAdapter.recycleBitmaps();
            }
        }

        super.onPause();
    }

}
