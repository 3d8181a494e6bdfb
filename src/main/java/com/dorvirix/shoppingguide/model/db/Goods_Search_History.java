/*
 * Keeps search words in a local SQLite table: save deletes any row of the same word and inserts it
 * with the current time, loadAll reads every row newest first, and clear empties the table. Each
 * call opens its own helper and database and closes both through try-with-resources, so no handle
 * outlives a call.
 */
package com.dorvirix.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A searched word, kept on the device in the table goods_search_history: each word once, newest
 * first.
 */
public class Goods_Search_History {

    private static final String TABLE = "goods_search_history";

    private String keyword;
    private long time;

    public Goods_Search_History(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The history, newest first. */
    public static List<Goods_Search_History> loadAll(Context context) {
        List<Goods_Search_History> list = new ArrayList<>();
        // Orders by time, then by the autoincrement _id, so two saves in the same millisecond
        // still list the later one first.
        try (SQLiteDatabase db = new DbHelper(context).getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"keyword", "time"}, null, null, null, null, "time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new Goods_Search_History(cursor.getString(0), cursor.getLong(1)));
            }
        }
        return list;
    }

    /** Puts the word first; an older entry of the same word goes. */
    public static void save(Context context, String keyword) {
        try (SQLiteDatabase db = new DbHelper(context).getWritableDatabase()) {
            // Deleting before inserting keeps one row per word, and the new row's current time
            // moves it to the top.
            db.delete(TABLE, "keyword = ?", new String[]{keyword});
            ContentValues values = new ContentValues();
            values.put("keyword", keyword);
            values.put("time", System.currentTimeMillis());
            db.insert(TABLE, null, values);
        }
    }

    public static void clear(Context context) {
        try (SQLiteDatabase db = new DbHelper(context).getWritableDatabase()) {
            db.delete(TABLE, null, null);
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            // Uses the application context so the helper holds no activity; at version 1, onCreate
            // runs only when the database file does not yet exist.
            super(context.getApplicationContext(), "search_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL, time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
