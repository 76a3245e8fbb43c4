/*
 * Opens product detail for a tapped cart row. It reads the row's CartItem from
 * CartActivity.cartItems, marks the cart for reload and starts ProductDetailActivity.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.SharedState;

final class CartItemClickListener implements OnItemClickListener {

    private CartActivity activity;
    
    CartItemClickListener(CartActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cartItems directly, so the list rows must match that list one to
        // one.
        final CartItem cartItem = (CartItem) this.activity.cartItems.get(position);
        // The shared cartNeedsReload flag is set before leaving the cart.
        SharedState.cartNeedsReload = true;
        Intent intent = new Intent();
        intent.setClass(this.activity, ProductDetailActivity.class);
        // The detail screen receives the product id under "product_id_action".
        intent.putExtra("product_id_action", cartItem.productId);
        this.activity.startActivity(intent);
    }
}
