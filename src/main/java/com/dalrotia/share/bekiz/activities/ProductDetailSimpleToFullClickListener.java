/*
 * Switches from the simple product view to the full ProductDetailActivity for the same productId,
 * then finishes the simple view so it is not left on the back stack.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;

final class ProductDetailSimpleToFullClickListener
    implements android.view.View.OnClickListener
{

    ProductDetailSimpleToFullClickListener(ProductDetailSimpleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("product_id_action", activity.productId);
        activity.startActivity(intent);
        activity.finish();
    }

    private ProductDetailSimpleActivity activity;
}
