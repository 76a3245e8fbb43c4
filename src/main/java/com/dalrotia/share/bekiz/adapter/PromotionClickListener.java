/*
 * Opens PromotionalProductActivity for the IconEntry at a fixed position in the owning adapter's
 * items. The entry is read at click time, so changes to the list decide which entry is used. Its
 * name field is passed as the sale_id_action extra.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrotia.share.bekiz.activities.PromotionalProductActivity;
import com.dalrotia.share.bekiz.api.IconEntry;

/**
 * PromotionalProductAdapter中需要用到的监听器类
 *
 */

final class PromotionClickListener implements View.OnClickListener {

    private PromotionalProductAdapter adapter;
    private final int position;

    PromotionClickListener(PromotionalProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                PromotionalProductActivity.class);
        String saleid = ((IconEntry) adapter.items.get(position)).name;
        intent.putExtra("sale_id_action", saleid);
        adapter.context.startActivity(intent);
    }
}
