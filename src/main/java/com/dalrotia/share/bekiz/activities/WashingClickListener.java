/*
 * Button handler on the product detail screen. productData is read when the button is clicked, so
 * it must already be loaded, and AppUtils handles both the stat report and the dialog.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

final class WashingClickListener implements View.OnClickListener {

    private ProductDetailActivity activity;

    WashingClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends stat 8015, then shows productData.source (the property text) under the
        // washing-precautions title through showErrorDialog.
        AppUtils.sendStat(activity, 8015);

        AppUtils.showErrorDialog(this.activity,
                activity.getResources().getString(R.string.txt_washing_precautions),
                activity.productData.source);
    }
}
