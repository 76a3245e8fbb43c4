/*
 * Keeps the product page's indicator dots in step with the selection by passing the selected
 * position to indicationDots. When nothing is selected, the dots stay as they were.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.AdapterView;

final class ProductSpinnerListener implements AdapterView.OnItemSelectedListener {

    private ProductDetailActivity activity;

    ProductSpinnerListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.indicationDots.setSelectedIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
