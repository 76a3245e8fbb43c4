/*
 * Stores the selected spinner position, not the option's value, in
 * ProductDetailActivity.sizeIndex. onNothingSelected does nothing, so sizeIndex keeps its last
 * value.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.AdapterView;

final class ProductSpinnerSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    ProductSpinnerSelectedListener(ProductDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        activity.sizeIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }

    private ProductDetailActivity activity;
}
