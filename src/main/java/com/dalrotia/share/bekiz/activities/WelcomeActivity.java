/*
 * Home screen with an image gallery and a promotional product list. onCreate wires the gallery
 * listeners, shows a blocking loading dialog and starts a PagedIconThread with this activity's
 * WelcomeHandler. A new intent with FromGroup true reloads the same way with other arguments and
 * resets the gallery dots and position list. onPause frees the gallery bitmaps when needsRefresh
 * is set. The package-private fields are shared with WelcomeHandler and the gallery listeners.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.adapter.PromotionalProductAdapter;
import com.dalrotia.share.bekiz.thread.PagedIconThread;
import com.dalrotia.share.bekiz.views.IndicationDotList;
import com.dalrotia.share.bekiz.views.MyGallery;

import java.util.ArrayList;

public class WelcomeActivity extends CommonActivity {
    /**
     * Static and public, so other screens can request cleanup; onPause consumes the flag once.
     */
    public static boolean needsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_welcome);

        WelcomeActivity.this.setDialogContext(this);

        // Gallery
        gallery = (MyGallery) findViewById(R.id.index_gallery);

        gallery.setOnItemSelectedListener(selectListener);
        gallery.setOnItemClickListener(clickListener);
        // Ten pixels of space between gallery items.
        gallery.setSpacing(10);
        dotList = (IndicationDotList) findViewById(R.id.index_indication);

        // Promotional list
        promotionalList = (ListView) findViewById(R.id.promotional_list);

        Drawable divider = this.getResources().getDrawable(
                R.drawable.list_divider);
        promotionalList.setDivider(divider);

        // gallery and promotionalList must be assigned before this call, since showLoading hides
        // both.
        showLoading();

        // The first load passes 100 and 0, while the refresh in onNewIntent passes 6 and 0.
        loader = new PagedIconThread(WelcomeActivity.this, handler,
                100, 0);
        loader.start();
    }

    /**
     * Replaces any previous dialog so at most one is shown. The dialog is not cancelable, so it
     * stays up until it is dismissed in code.
     */
    private void showLoading() {
        findViewById(R.id.view_network_error).setVisibility(View.GONE);

        gallery.setVisibility(View.GONE);
        promotionalList.setVisibility(View.GONE);

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(this);
        String loadingText = this.getResources().getString(
                R.string.txt_loading);
        loadingDialog.setMessage(loadingText);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Only drops the reference; it does not dismiss the dialog.
     */
    static void clearLoadingDialog(WelcomeActivity activity) {
        activity.loadingDialog = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        boolean refresh = Boolean.valueOf(intent.getBooleanExtra(
                "FromGroup", false));

        // Only FromGroup true reloads; any other intent passes straight to the superclass.
        if (refresh == true) {
            showLoading();

            // Resume loading process
            loader = new PagedIconThread(WelcomeActivity.this, handler, 6, 0);
            loader.start();

            // Dots and the position-to-icon list go back to zero until the new gallery items
            // arrive.
            items.clear();
            if (dotList != null) {
                dotList.setDotCount(0);
            }
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        if (WelcomeActivity.needsRefresh == true) {
            WelcomeActivity.needsRefresh = false;
            // Clean up room
            gallery.setAdapter(null);
            if (galleryAdapter != null) {
                galleryAdapter.recycleBitmaps();
            }
            // Dots go to zero to match the emptied gallery.
            dotList.setDotCount(0);
        }
        super.onPause();
    }

    MyGallery gallery = null;
    IndicationDotList dotList = null;
    GalleryAdapter galleryAdapter = null;

    ListView promotionalList = null;
    PromotionalProductAdapter listAdapter = null;

    PagedIconThread loader = null;
    ProgressDialog loadingDialog = null;
    ArrayList items = new ArrayList();

    private Handler handler = new WelcomeHandler(this);

    private final AdapterView.OnItemSelectedListener selectListener = new WelcomeSelectedListener(this);

    final AdapterView.OnItemClickListener clickListener = new WelcomeItemClickListener(this);
}
