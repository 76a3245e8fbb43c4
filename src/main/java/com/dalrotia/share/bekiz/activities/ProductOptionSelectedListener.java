/*
 * Stores the selected spinner position in ProductDetailActivity.colorIndex. onNothingSelected does
 * nothing, so colorIndex keeps its last value when the selection is cleared.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.AdapterView;

final class ProductOptionSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    ProductOptionSelectedListener(ProductDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        activity.colorIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }

    private ProductDetailActivity activity;
}
