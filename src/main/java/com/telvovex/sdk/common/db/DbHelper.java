/*
 * Opens the SDK's SQLite file and creates the users table the first time the file is created.
 */
package com.telvovex.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 本地数据库，目前只有用户表
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "telvovex_sdk.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys UserRecord.toContentValues puts. uid is the primary
        // key, so BaseDao.replace overwrites a stored user with the same uid.
        db.execSQL("CREATE TABLE users (uid TEXT PRIMARY KEY, userName TEXT, phoneNumber TEXT, data TEXT,"
                + " userType INTEGER, autoLogin INTEGER, updateTime INTEGER, isValid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
