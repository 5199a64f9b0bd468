/*
 * Opens the app's database file sabaidee.db through SQLiteOpenHelper and creates the user and
 * report tables the first time the file is set up. ReportDataSource reads and writes the report
 * table through this helper.
 */
package com.jallavik.android.Sabaidee101.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: the family members in "user" and their daily reports in "report".
 */
public class SBDDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sabaidee.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. Raising it calls
     * onUpgrade, which is empty, so existing tables would stay as they are.
     */
    private static final int DB_VERSION = 1;

    public SBDDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, birthyear TEXT,"
                + " gender TEXT, email TEXT, tel TEXT, address TEXT, more_info TEXT, avatar_code TEXT,"
                + " accessToken TEXT, surveillance_group TEXT, uid INTEGER, uuid INTEGER,"
                + " sicksense_id INTEGER, verified INTEGER)");
        // Times are epoch milliseconds in INTEGER columns, and fine and animal_contact hold 1 or
        // 0. ReportDataSource reads a flag as true only when its value is 1.
        db.execSQL("CREATE TABLE report (_id INTEGER PRIMARY KEY AUTOINCREMENT, fine INTEGER, symptoms TEXT,"
                + " more_info TEXT, animal_contact INTEGER, latitude REAL, longitude REAL, location_name TEXT,"
                + " created_by INTEGER, started_at INTEGER, created_at INTEGER, last_modified INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
