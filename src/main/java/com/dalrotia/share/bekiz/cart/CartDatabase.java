/*
 * Keeps a shopping cart in a local SQLite table, order_car_table, with one row per product, size
 * and color. addToCart either raises the count of a matching row through updateCount or inserts a
 * new row with count 1. getCartItems reads every row back as CartItem objects. Each method opens
 * the database itself and closes it before returning, so calls share no open handle. Reads depend
 * on column positions, so the column order in onCreate and onUpgrade must stay in step with
 * getCartItems and with the count index in addToCart.
 */
package com.dalrotia.share.bekiz.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrotia.share.bekiz.api.ShareContent;

import java.util.ArrayList;

public final class CartDatabase extends SQLiteOpenHelper {
	
	/**
	 * Raising this value makes onUpgrade run, which drops the table and so discards every cart
	 * row.
	 */
	private static final int    DATABASE_VERSION = 3;
	private static final String DATABASE_NAME = "shop.db";
	
	public CartDatabase ( Context context ) {
		super( context, DATABASE_NAME, null, DATABASE_VERSION );
	}

	/**
	 * Returns the new row id after an insert, or 0 when an existing row's count was raised
	 * instead; SQLiteDatabase.insert gives -1 if the insert fails. The lookup matches on
	 * productId, size and color only, not on colorId or sizeId.
	 */
	public final long addToCart ( ShareContent content, String colorId, String sizeId, String color, String size ) {
		
		Log.d("TAG", "searchOrderCar colorid = "+colorId+" sizeid = "+sizeId);
		int ret;
		String productId = content.title;
		
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("order_car_table", null,
				"productid =? AND size=? AND color=?",
				new String[] { productId, size, color }, null, null, null);
		if (cursor.getCount() != 0) {
			cursor.moveToNext();
			// Column 5 is count, because a query with null columns returns them in the order the
			// table was created.
			ret =  cursor.getInt(5);
		} else {
			ret = 0;
		}
		cursor.close();
		db.close();

		Log.d("TAG", "searchOrderCar ret = "+ret);
		
		// A found row's count goes up by one, so 2 becomes 3, and 0 is returned in place of a row
		// id.
		if ( ret != 0 ) {
			ret++;
			updateCount( productId, size, color, ret );
			return 0;
		} else {
			// 没有则插入
			long id;
			SQLiteDatabase cacheDB = this.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put( "productid", content.title );
			values.put( "name", content.imageUrl );
			if ( content.images != null && !content.images.isEmpty() ) {
				values.put( "imgurl", ( String )content.images.get( 0 ) );
			}
			values.put( "colorid", colorId );
			values.put( "sizeid",  sizeId );
			values.put( "color",  color );
			values.put( "size", size );
			values.put( "price", content.summary );
			values.put( "count", 1 );
			
			id = cacheDB.insert( "order_car_table", null, values );
			cacheDB.close();			
			
			return id;
		}
	}
	
	public final ArrayList getCartItems ( ) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("order_car_table", null, null, null,
				null, null, null);
		ArrayList result = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				CartItem cartItem = new CartItem( this );
				// 获取数据库中的每条数据
				cartItem.productId = cursor.getString( 0 );
				cartItem.name = cursor.getString( 1 );
				cartItem.imgUrl = cursor.getString( 2 );
				cartItem.color = cursor.getString( 3 );
				cartItem.size = cursor.getString( 4 );
				cartItem.count = cursor.getInt( 5 );

				cartItem.price = cursor.getString( 6 );
				cartItem.colorId = cursor.getString( 7 );
				cartItem.sizeId = cursor.getString( 8 );
				
				result.add( cartItem );
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return result;
	}
	

	// 更新购物单中产品数量
	public final void updateCount(String productId, String size, String color,
			int count) {
		SQLiteDatabase database = this.getWritableDatabase();
		// The update is committed only if setTransactionSuccessful is reached. An exception is
		// printed and swallowed, which leaves the count unchanged, and the database is closed
		// either way.
		database.beginTransaction();
		try {
			String[] args = { productId, size, color };
			ContentValues values = new ContentValues();
			values.put("count", count);
			database.update("order_car_table", values,
					"productid =? AND size=? AND color=?", args);
			database.setTransactionSuccessful(); // 设置事物的结束标记
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}
	}

	
	
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS order_car_table"
				+ "(productid TEXT, "
				+ "name TEXT,  "
				+ "imgurl TEXT, "
				+ "color TEXT, "
				+ "size TEXT,  "
				+ "count INT,  "
				+ "price TEXT, "
				+ "colorid TEXT,  "
				+ "sizeid TEXT"
				+ ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS order_car_table");
		db.execSQL("CREATE TABLE IF NOT EXISTS order_car_table"
				+ "(productid TEXT, "
				+ "name TEXT,  "
				+ "imgurl TEXT, "
				+ "color TEXT, "
				+ "size TEXT,  "
				+ "count INT,  "
				+ "price TEXT, "
				+ "colorid TEXT,  "
				+ "sizeid TEXT" + ");");
	}

}
