/*
 * Confirms a cart deletion. It removes every order_car_table row matching the owner's deleteItem
 * product id, color and size, and lowers the stored cart number by that item's count. It then has
 * the owning CartActivity reload the cart and refreshes the cart icon.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrotia.share.bekiz.activities.CartActivity;
import com.dalrotia.share.bekiz.activities.MainActivity;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.cart.CartDatabase;

/**
 * For use in the cart. Deletes an item from the
 * cart table and updates the stored cart count.
 *
 */
final class CartDeleteListener implements DialogInterface.OnClickListener {

	private CartAdapter owner;

	CartDeleteListener(CartAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Log.d("MyTag", "list position " + owner.currentItem.productId);

		CartDatabase cart = new CartDatabase(owner.activity);

		String newSql;
		String productId = owner.deleteItem.productId;
		String color = owner.deleteItem.color;
		String size = owner.deleteItem.size;

		SQLiteDatabase mySqLiteDatabase = cart.getWritableDatabase();

		// The placeholders are bound in order from the array below, so the values go in as SQL
		// arguments rather than being spliced into the text.
		newSql = "delete from order_car_table where " 
				+ "productid=? and "
				+ "color=? and "
				+ "size=?;";

		// A failed delete is only printed; the database still closes in finally and the count
		// update below still runs.
		try {
			mySqLiteDatabase.execSQL(newSql, new Object[] { productId, color, size });
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			mySqLiteDatabase.close();
		}

		int cartNumber = UserSessionManager.getCartNumber(owner.activity);
		// For example, a stored count of 5 and a deleted item count of 2 saves 3.
		UserSessionManager.saveCartNumber(owner.activity, cartNumber - owner.deleteItem.count);

		CartActivity cartActivity = new CartActivity();
		// owner.activity must be a CartActivity, or this cast throws a ClassCastException.
		cartActivity = (CartActivity)owner.activity;
		cartActivity.loadCart();

		MainActivity.refreshCartIcon(owner.activity);
	}
}
