/*
 * Opens the product detail screen for a tapped row of OrderCarActivity and passes that row's
 * productId as product_id_action.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.cart.CartItem;

final class OrderCarItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    OrderCarItemClickListener(OrderCarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position indexes orderItems directly, so that list must line up with the rows the
        // adapter shows.
        CartItem cartItem = (CartItem)activity.orderItems.get(position);
        Intent intent = new Intent();
        intent.setClass(activity, ProductDetailActivity.class);
        intent.putExtra("product_id_action", cartItem.productId);
        activity.startActivity(intent);
        // The order screen finishes after starting the detail screen, so going back does not
        // return to it.
        activity.finish();
    }

    private OrderCarActivity activity;
}
