/*
 * Button handler on the product detail screen. Its text comes from productData at click time, so
 * the detail data must be loaded before the button is pressed. AppUtils does the reporting and
 * shows the dialog.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

final class ShoppingGuideClickListener implements View.OnClickListener {

    private ProductDetailActivity activity;

    ShoppingGuideClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends stat 8014, then shows productData.shareUrl (the buy prompt) under the
        // shopping-guide title through showErrorDialog.
        AppUtils.sendStat(this.activity, 8014);

        AppUtils.showErrorDialog(
                this.activity,
                activity.getResources()
                        .getString(R.string.txt_shopping_guide_tips),
                activity.productData.shareUrl);
    }
}
