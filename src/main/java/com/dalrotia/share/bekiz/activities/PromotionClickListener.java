package com.dalrotia.share.bekiz.activities;

import android.view.View;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

final class PromotionClickListener implements View.OnClickListener {

    private ProductDetailActivity activity;

    PromotionClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends no stat code, unlike the other detail buttons, and shows productData.shareTitle
        // (the sale info) under the promotional-detail title.
        AppUtils.showErrorDialog(
                this.activity,
                activity.getResources().getString(R.string.txt_promotional_detail),
                activity.productData.shareTitle);
    }
}
