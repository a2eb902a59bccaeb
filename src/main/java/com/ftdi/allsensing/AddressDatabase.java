/*
 * Holds one process-wide SQLite handle on a private database file. It wraps insert, delete and
 * query calls for three tables: phone contacts, emergency contacts and location-tagged sensor
 * readings. The first getInstance call opens or creates the file and runs the three CREATE TABLE
 * statements, and later calls reuse the same object and handle. Each wrapper passes its arguments
 * unchanged to SQLiteDatabase and returns its result, so callers own any Cursor they get back and
 * should close it.
 */
package com.ftdi.allsensing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AddressDatabase {
    /**
     * Null until the first getInstance call, then kept for the life of the process.
     */
    private static AddressDatabase instance;
    Context context;
    private SQLiteDatabase db = null;

    private AddressDatabase(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app. IF NOT EXISTS in the statements below lets them
        // run on every open of an existing file without error.
        this.db = context.openOrCreateDatabase("mysql.db", Context.MODE_PRIVATE, null);
        this.db.execSQL("CREATE TABLE IF NOT EXISTS phoneaddress(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,number TEXT);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS gpstables(_id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT,address TEXT,value TEXT,latitude TEXT,longitude TEXT,kind TEXT,sensor TEXT);");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS emertable(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,number TEXT);");
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static AddressDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new AddressDatabase(context);
        }
        return instance;
    }

    /**
     * Returns the number of rows removed; a null whereClause removes every row of the table.
     */
    public long deleteAddress(String whereClause, String[] whereArgs) {
        return db.delete("phoneaddress", whereClause, whereArgs);
    }

    public long deleteEmergency(String whereClause, String[] whereArgs) {
        return db.delete("emertable", whereClause, whereArgs);
    }

    public long insertAddress(ContentValues values) {
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("phoneaddress", null, values);
    }

    public long insertEmergency(ContentValues values) {
        return db.insert("emertable", null, values);
    }

    public long insert(ContentValues values) {
        return db.insert("gpstables", null, values);
    }

    public Cursor queryAddress(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query("phoneaddress", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor queryEmergency(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query("emertable", columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor queryGps(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query("gpstables", columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
