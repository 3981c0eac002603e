/*
 * Keeps saved user accounts in the users table. Writes build a UserRecord from a KSUserEntity and
 * pass it to the BaseDao update, delete or replace helpers. Lookups read rows with isValid=1 from
 * SQLite into UserRecords. Each public method records a tracking event, and failures inside its
 * queries and writes are logged and turned into -1, an empty record, null or a partial list rather
 * than thrown. updateUser and updateByAccount first look up the stored row under the shared lock,
 * then take the lock again for the write.
 */
package com.telvovex.sdk.user.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.db.BaseDao;
import com.telvovex.sdk.common.db.DbHelper;
import com.telvovex.sdk.stats.EventTracker;
import com.telvovex.sdk.utils.LogUtil;
import com.nox.client.entity.KSUserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户表操作模块
 */
public final class UserDao extends BaseDao {

    /**
     * Static, so all UserDao instances share one lock and their queries and writes on the users
     * table run one at a time. A lookup holds it from opening the database to closing it, so no
     * other call closes the shared database while it still reads its rows.
     */
    private static final Object lock = new Object();

    /**
     * Binds this DAO to the users table in BaseDao.
     */
    public UserDao(SdkContext sdkContext, DbHelper dbHelper) {
        super(sdkContext, dbHelper, "users");
    }

    /**
     * Rewrites the stored row for user.getUid() from the entity. Returns the count from
     * BaseDao.update, or -1 when the uid is null or empty or a step throws, for example on a null
     * user type.
     */
    public final int updateUser(KSUserEntity user) {

        EventTracker.getInstance().track("db_user_update");
        int rows = -1;
        try {

            if (user.getUid() != null && !"".equals(user.getUid())) {

                // The lookup only sees valid rows. When one exists, its stored phone number and
                // autoLogin flag stay on the record written below.
                UserRecord record = findUserById(user.getUid());
                // Only a null password is filled in from the stored user. An empty string passed
                // in stays empty, and nothing is copied when the stored password is itself empty.
                if (user.getPassword() == null && record.getUser() != null && record.getUser().getPassword() != null && !"".equals(record.getUser().getPassword())) {
                    user.setPassword(record.getUser().getPassword());
                }
                record.setUid(user.getUid());

                record.setUserName(resolveAccount(user));
                // Example: a user type of 14 is stored as 0 and every other value as 1. A null
                // type throws here, and the method returns -1.
                record.setUserType(user.getUserType().intValue() == 14 ? 0 : 1);

                record.setUser(user);
                record.setValid(1);

                record.setUpdateTime(System.currentTimeMillis());

                // The condition map holds only uid, so the match does not check isValid.
                HashMap<String, String> where = new HashMap<>();
                where.put("uid", user.getUid());

                synchronized (lock) {
                    rows = update(record, where);
                }
            }
        } catch (Exception e) {
            LogUtil.error("user_db", e.toString());
        }
        return rows;
    }

    /**
     * Removes the rows whose uid matches and returns BaseDao.delete's count, or -1 when that
     * throws.
     */
    public final int deleteUser(String uid) {

        EventTracker.getInstance().track("db_user_del");
        int rows = -1;
        try {
            HashMap<String, String> where = new HashMap<>();
            where.put("uid", uid);

            synchronized (lock) {
                rows = delete(where);
            }
        } catch (Exception e) {
            LogUtil.error("user_db", e.toString());
        }
        return rows;
    }

    /**
     * Sets autoLogin to 0 through updateValues with an empty condition map, so no uid narrows it.
     * Returns that call's count, or -1 on failure.
     */
    public final int clearAutoLogin() {
        EventTracker.getInstance().track("db_user_delal");

        int rows = -1;
        try {

            ContentValues values = new ContentValues();
            values.put("autoLogin", 0);
            HashMap<String, String> where = new HashMap<>();

            synchronized (lock) {
                rows = updateValues(values, where);
            }
        } catch (Exception e) {
            LogUtil.error("user_db", e.toString());
        }
        return rows;
    }

    /**
     * Finds the stored account by uid when one is given, else by telephone, and saves a new
     * password on it. Returns -1 when neither key is present, no stored user is found, or a step
     * throws.
     */
    public final int updateByAccount(KSUserEntity user) {

        EventTracker.getInstance().track("db_user_update_bytele");
        int rows = -1;
        try {

            UserRecord record;
            if (user.getUid() != null && !"".equals(user.getUid())) {
                record = findUserById(user.getUid());
            } else {
                if (user.getTelephone() == null || "".equals(user.getTelephone())) {
                    return rows;
                }
                // The telephone is matched against the userName column, because resolveAccount
                // stores a non-empty telephone as userName. When several valid rows share it, the
                // most recently updated one is used.
                record = findUserByName(user.getTelephone());
            }

            // Writes only when the found record yields a stored user; an empty record from a
            // missed lookup leaves the table untouched.
            if (record.getUser() != null) {

                // A null or empty password keeps the stored one, but the row is still marked valid
                // and its time refreshed.
                if (user.getPassword() != null && !"".equals(user.getPassword())) {
                    record.getUser().setPassword(user.getPassword());
                }
                record.setValid(1);
                record.setUpdateTime(System.currentTimeMillis());
                HashMap<String, String> where = new HashMap<>();
                where.put("uid", record.getUser().getUid());

                synchronized (lock) {
                    rows = update(record, where);
                }
            }
        } catch (Exception e) {
            LogUtil.error("user_db", e.toString());
        }
        return rows;
    }

    /**
     * Builds a full record from the entity with autoLogin 1 and writes it with BaseDao.replace.
     * Returns the row id, or -1 when the uid is null or empty or a step throws. Unlike updateUser,
     * nothing from an earlier row is kept, such as a stored password.
     */
    public final long insertUser(KSUserEntity user) {

        EventTracker.getInstance().track("db_user_replace");
        long rowId = -1L;
        try {

            if (user.getUid() != null && !"".equals(user.getUid())) {

                UserRecord record = new UserRecord(this.sdkContext);
                record.setUid(user.getUid());
                record.setUserName(resolveAccount(user));
                record.setUserType(user.getUserType().intValue() == 14 ? 0 : 1);

                record.setUser(user);
                record.setValid(1);
                record.setAutoLogin(1);
                record.setUpdateTime(System.currentTimeMillis());

                synchronized (lock) {
                    rowId = replace(record);
                }
            }
        } catch (Exception e) {
            LogUtil.error("user_db", e.toString());
        }
        return rowId;
    }

    /**
     * Returns the valid row for uid copied into a UserRecord, or a new empty record when there is
     * none or the query fails; never null. Its callers tell the cases apart through getUser.
     */
    private UserRecord findUserById(String uid) {

        EventTracker.getInstance().track("db_user_findbyid");

        UserRecord record = new UserRecord(this.sdkContext);
        Cursor cursor = null;
        SQLiteDatabase database = null;
        synchronized (lock) {
            try {

                database = this.dbHelper.getReadableDatabase();

                cursor = database.query(getTableName(), new String[]{"uid", "userName", "phoneNumber", "data", "userType", "autoLogin", "updateTime"}, "uid=? and isValid=1", new String[]{uid}, null, null, null);
                // Only the first row is read, and the uid is taken from the argument rather than
                // from the row.
                if (cursor.moveToFirst()) {

                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                    int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    int autoLogin = cursor.getInt(cursor.getColumnIndex("autoLogin"));
                    long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));

                    record.setUid(uid);
                    record.setUserName(userName);
                    record.setPhoneNumber(phoneNumber);
                    record.setUserType(userType);
                    record.setAutoLogin(autoLogin);
                    record.setUpdateTime(updateTime);
                    record.setData(data);
                }

            } catch (Exception e) {

                LogUtil.error("user_db", e.toString());

            } finally {

                // The cursor closes before the database, and each close has its own try, so a
                // failure in one still lets the other run.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
                try {
                    if (database != null) {
                        database.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return record;
    }


    /**
     * Works like findUserById but matches on userName and orders by updateTime descending, so
     * moveToFirst picks the most recently updated valid row. Here the uid comes from that row.
     */
    private UserRecord findUserByName(String name) {
        EventTracker.getInstance().track("db_user_findbyname");
        UserRecord record = new UserRecord(this.sdkContext);
        Cursor cursor = null;
        SQLiteDatabase database = null;

        synchronized (lock) {
            try {
                database = this.dbHelper.getReadableDatabase();
                cursor = database.query(this.getTableName(), new String[]{"uid", "userName", "phoneNumber", "data", "userType", "autoLogin", "updateTime"}, "userName=? and isValid=1", new String[]{name}, null, null, "updateTime desc");

                if (cursor.moveToFirst()) {
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                    int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    int autoLogin = cursor.getInt(cursor.getColumnIndex("autoLogin"));
                    long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    record.setUid(uid);
                    record.setUserName(userName);
                    record.setPhoneNumber(phoneNumber);
                    record.setUserType(userType);
                    record.setAutoLogin(autoLogin);
                    record.setUpdateTime(updateTime);
                    record.setData(data);
                }
            } catch (Exception e) {
                LogUtil.error("user_db", e.toString());
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }

                try {
                    if (database != null) {
                        database.close();
                    }
                } catch (Exception ignored) {
                }

            }
        }

        return record;
    }


    /**
     * Returns the most recently updated valid row as a record, or null when there is none, its
     * record has no user, or the query fails.
     */
    public final UserRecord findLastUser() {

        EventTracker.getInstance().track("db_user_findlast");
        UserRecord record = new UserRecord(this.sdkContext);
        synchronized (lock) {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            Cursor cursor = null;

            try {
                // The null column list reads every column. The limit "0,1" skips no rows and takes
                // one, the newest by updateTime.
                cursor = database.query(this.getTableName(), null, "isValid=1", null, null, null, "updateTime desc", "0,1");
                if (cursor.moveToFirst()) {
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                    int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    int autoLogin = cursor.getInt(cursor.getColumnIndex("autoLogin"));
                    long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                    record.setUid(uid);
                    record.setUserName(userName);
                    record.setPhoneNumber(phoneNumber);
                    record.setUserType(userType);
                    record.setUpdateTime(updateTime);
                    record.setData(data);
                    record.setAutoLogin(autoLogin);

                    // 只有有效记录才返回，其余情况均返回 null
                    if (record.hasUser()) {
                        return record;
                    }
                }
            } catch (Exception e) {
                LogUtil.error("user_db", e.toString());
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
                try {
                    // The return above has already taken the record by the time this runs, so
                    // clearing the local only affects the paths that fall through to the final
                    // return, which then yield null.
                    record = null;
                    database.close();
                } catch (Exception ignored) {
                }
            }
        }

        return record;
    }

    /**
     * Lists valid rows newest first. Each record holds only uid, user name, user type, update time
     * and data; phone number and autoLogin are not set. Rows whose record has no user are dropped.
     * The list is never null, and after a failure it holds the rows read so far.
     */
    public final List<UserRecord> findAllUsers() {

        EventTracker.getInstance().track("db_user_findall");
        List<UserRecord> users = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        synchronized (lock) {
            try {
                database = this.dbHelper.getReadableDatabase();
                cursor = database.query(getTableName(),
                        new String[]{"uid", "userName", "phoneNumber", "data", "userType", "isValid", "updateTime"},
                        "isValid=1", null, null, null, "updateTime desc", null);

                while (cursor.moveToNext()) {

                    UserRecord record = new UserRecord(this.sdkContext);

                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                    long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));

                    record.setUid(uid);
                    record.setUserName(userName);
                    record.setUserType(userType);
                    record.setUpdateTime(updateTime);
                    record.setData(data);

                    if (record.hasUser()) {
                        users.add(record);
                    }
                }
            } catch (Exception e) {
                LogUtil.error("user_db", e.toString());
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
                try {
                    if (database != null) {
                        database.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return users;
    }

    /**
     * Picks the value stored as userName: the telephone if non-empty, else the email if non-empty,
     * else the user name, which may itself be null or empty. Example: an empty telephone and a
     * null email give getUserName(). A null user gives null.
     */
    private static String resolveAccount(KSUserEntity user) {

        String account = null;
        if (user != null) {

            account = user.getTelephone();
            if (account == null || "".equals(account)) {
                account = user.getEmail();
                if (account == null || "".equals(account)) {
                    account = user.getUserName();
                }
            }
        }
        return account;
    }
}
