/*
 * Stands in for PopularityDatabase of the mp library, which can't be had: a local SQLite usage
 * store recording app opens, app closes and category use (the stat codes of AppUtils.sendStat).
 */
package com.dalrotia.mp.api.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PopularityDatabase extends SQLiteOpenHelper {

    public PopularityDatabase(Context context) {
        super(context, "popularity.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table usage_log (_id integer primary key autoincrement, event text, code integer, time integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void recordAppOpen() {
        record("open", 0);
    }

    public void recordAppClose() {
        record("close", 0);
    }

    public void recordCategoryUse(int code) {
        record("category", code);
    }

    private void record(String event, int code) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("code", code);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("usage_log", null, values);
    }
}
