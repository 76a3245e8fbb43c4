/*
 * Keeps the indicator dots in step with the gallery by making the selected position the
 * highlighted dot index. Losing the selection leaves the last highlighted dot unchanged.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;
import android.widget.AdapterView;

final class ProductDetailSimpleSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    ProductDetailSimpleSelectedListener(ProductDetailSimpleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        activity.indicationDots.setSelectedIndex(position);
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }

    private ProductDetailSimpleActivity activity;
}
