/*
 * Holds one cart row as filled by CartDatabase.getCartItems, with string fields mirroring the
 * table's columns and count as an int; toString joins the main fields into one line.
 */
package com.dalrotia.share.bekiz.cart;

import android.graphics.drawable.Drawable;

public final class CartItem {
	
	public String name;
	public String productId;
	public String imgUrl;
	public Drawable image;
	public String color;
	public String size;
	public String price;
	public int count;
	public String colorId;
	public String sizeId;
	
	private CartDatabase mOwner;
	public CartItem ( CartDatabase owner ) {
		mOwner = owner;
	}

	@Override
	public final String toString() {
		return "name = "+name + " productId = " + productId + " imgUrl = " + imgUrl + " color = "+ color + " size = "+size + " price + "+ price + " count = "+count ;
	}
	
	

}
