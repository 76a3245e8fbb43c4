/*
 * Opens ProductDetailSimpleActivity for the current product when any list item is tapped. The
 * tapped position is ignored, productId comes from ProductDetailActivity, and the detail activity
 * stays open underneath.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ProductDetailItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ProductDetailItemClickListener(ProductDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ProductDetailSimpleActivity.class);
        intent.putExtra("product_id_action", activity.productId);
        activity.startActivity(intent);
    }

    private ProductDetailActivity activity;
}
