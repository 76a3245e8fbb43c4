/*
 * Finishes ProductDetailSimpleActivity when the view is clicked, which leaves the simple product
 * screen.
 */
package com.dalrotia.share.bekiz.activities;

import android.view.View;

final class FinishClickListener2
    implements android.view.View.OnClickListener
{

    FinishClickListener2(ProductDetailSimpleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    private ProductDetailSimpleActivity activity;
}
