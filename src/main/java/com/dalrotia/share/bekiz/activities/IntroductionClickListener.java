/*
 * Button handler on the product detail screen. It reads activity.productData only at click time,
 * so the product data must already be loaded when the button is pressed. AppUtils does the stat
 * report and shows the dialog.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

final class IntroductionClickListener implements View.OnClickListener {

    private ProductDetailActivity activity;

    IntroductionClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends stat 8013, then shows productData.date (the description) under the
        // product-introduction title through showErrorDialog.
        AppUtils.sendStat(activity, 8013);

        AppUtils.showErrorDialog(
                activity,
                activity.getResources()
                        .getString(R.string.txt_product_introduction),
                activity.productData.date);
    }
}
