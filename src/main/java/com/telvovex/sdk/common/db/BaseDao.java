/*
 * Base for single-table DAOs. A subclass fixes the table name, and each row supplies its columns
 * through Record. These helpers run update, delete and replace on the shared DbHelper's writable
 * database. Conditions come as a column-to-value map, which whereClause and whereArgs turn into
 * SQL with bound parameters.
 */
package com.telvovex.sdk.common.db;

import android.content.ContentValues;

import com.telvovex.sdk.common.context.SdkContext;

import java.util.Map;

/**
 * 单表操作基类。条件 map 转为 "key=? and ..."，值作为参数；空 map 表示全部行
 */
public abstract class BaseDao {

    /**
     * 一条记录交给 BaseDao 的列
     */
    public interface Record {
        ContentValues toContentValues();
    }

    protected SdkContext sdkContext;
    protected DbHelper dbHelper;
    private final String tableName;

    protected BaseDao(SdkContext sdkContext, DbHelper dbHelper, String tableName) {
        this.sdkContext = sdkContext;
        this.dbHelper = dbHelper;
        this.tableName = tableName;
    }

    protected String getTableName() {
        return tableName;
    }

    protected int update(Record record, Map<String, String> where) {
        return updateValues(record.toContentValues(), where);
    }

    protected int updateValues(ContentValues values, Map<String, String> where) {
        // Returns the number of rows changed.
        return dbHelper.getWritableDatabase().update(tableName, values, whereClause(where), whereArgs(where));
    }

    protected int delete(Map<String, String> where) {
        // Returns the number of rows deleted.
        return dbHelper.getWritableDatabase().delete(tableName, whereClause(where), whereArgs(where));
    }

    protected long replace(Record record) {
        // INSERT OR REPLACE: an existing row with the same primary key is removed and the new one
        // inserted. Returns the new row id, or -1 on error.
        return dbHelper.getWritableDatabase().replace(tableName, null, record.toContentValues());
    }

    private static String whereClause(Map<String, String> where) {
        // Each key becomes "col=?" and they are joined with " and ". So {uid=u1, isValid=1} gives
        // "uid=? and isValid=?" in the map's key order. An empty map yields null, which SQLite
        // treats as no filter.
        return where.isEmpty() ? null : String.join("=? and ", where.keySet()) + "=?";
    }

    private static String[] whereArgs(Map<String, String> where) {
        // Values are paired with the placeholders by position, so they must come out in the same
        // order as keySet(). Binding them keeps the values out of the SQL text.
        return where.isEmpty() ? null : where.values().toArray(new String[0]);
    }
}
