/*
 * Opens the full ProductDetailActivity for the current product when any item is tapped, passing
 * activity.productId as product_id_action. The position is ignored and this screen is not
 * finished.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ProductDetailSimpleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ProductDetailSimpleItemClickListener(ProductDetailSimpleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("product_id_action", activity.productId);
        activity.startActivity(intent);
    }

    private ProductDetailSimpleActivity activity;
}
