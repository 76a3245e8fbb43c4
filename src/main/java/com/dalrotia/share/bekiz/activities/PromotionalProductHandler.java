/*
 * Main-thread handler for PromotionalProductActivity's sale loader. Code 111 closes the loading
 * dialog and chooses the display by item count: a grid for two or more items, a direct jump to the
 * detail page for exactly one, or the empty view for none. Code 112 closes the dialog and shows
 * the network error view. Code 113 refreshes the grid adapter when one exists.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.PromotionalGridAdapter;
import com.dalrotia.share.bekiz.api.BannerInfo;

final class PromotionalProductHandler extends Handler {
    PromotionalProductHandler(PromotionalProductActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                // For example, 5 items build a grid, while 1 item falls to the else branch and
                // opens the detail page.
                if (activity.saleLoader.getItems().size() > 1) {
                    activity.productAdapter = new PromotionalGridAdapter(
                            this, activity, activity.saleLoader.getItems());
                    activity.productGrid.setAdapter(activity.productAdapter);
                } else {
                    if (!activity.saleLoader.getItems().isEmpty()) {
                        final Intent intent = new Intent(activity, ProductDetailSimpleActivity.class);
                        // The lone item's title is what ProductDetailSimpleActivity receives as
                        // product_id_action.
                        intent.putExtra("product_id_action", ((BannerInfo) activity.saleLoader.getItems()
                                .get(0)).title);
                        activity.startActivity(intent);
                        // Finishing removes this list screen, so back from the detail page does
                        // not return to it.
                        activity.finish();
                    } else {
                        activity.findViewById(R.id.empty_tv)
                        .setVisibility(android.view.View.VISIBLE);
                    }

                }
                break;
            case 112:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                activity.findViewById(R.id.view_network_error).setVisibility(
                        android.view.View.VISIBLE);
            case 113:
                if (activity.productAdapter != null) {
                    activity.productAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private PromotionalProductActivity activity;
}
