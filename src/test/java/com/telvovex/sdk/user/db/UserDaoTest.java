/*
 * Exercises UserDao against a real SQLite database under Robolectric. Each test writes users
 * through the DAO, then reads them back both through the DAO and with raw SQL on the users table
 * through the same DbHelper, so it can check stored columns (userName, userType, autoLogin) that
 * the returned entity does not show. A fresh helper and DAO are built before each test and the
 * helper is closed after it; the tests assume the table starts empty, as userWithoutUidIsRefused
 * asserts.
 */
package com.telvovex.sdk.user.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.db.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    private DbHelper dbHelper;
    private UserDao dao;

    @Before
    public void setUp() {
        dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
        dao = new UserDao(new SdkContext(RuntimeEnvironment.getApplication()), dbHelper);
    }

    @After
    public void tearDown() {
        dbHelper.close();
    }

    /**
     * Builds a test user whose name is "name-" plus the uid, so a stored userName column that
     * holds the telephone instead can be told apart from the entity's own name.
     */
    private static KSUserEntity user(String uid, String telephone, String password, int userType) {
        KSUserEntity user = new KSUserEntity();
        user.setUid(uid);
        user.setUserName("name-" + uid);
        user.setTelephone(telephone);
        user.setPassword(password);
        user.setUserType(userType);
        return user;
    }

    /** Inserts one user, the clock moved on so that each row is newer than the last. */
    private void insert(KSUserEntity user) {
        // Without the pause two inserts could land in the same millisecond, and the newest-first
        // order checked below would rest on a tie.
        SystemClock.sleep(5);
        // The tests read insertUser's result as a row id: above 0 on success, -1 when the user is
        // refused (see userWithoutUidIsRefused).
        assertTrue(dao.insertUser(user) > 0);
    }

    private List<String> uids() {
        List<String> uids = new ArrayList<>();
        for (UserRecord record : dao.findAllUsers()) {
            uids.add(record.getUser().getUid());
        }
        return uids;
    }

    private String column(String uid, String column) {
        // Only the uid is bound as a parameter; the column name is joined into the SQL, so callers
        // pass only fixed column names. Numeric columns come back as text, e.g. autoLogin 1 as
        // "1".
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select " + column + " from users where uid=?", new String[]{uid})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void insertedUsersAreFoundNewestFirst() {
        insert(user("u1", "", "p1", 14));
        insert(user("u2", "13800000000", "p2", 2));
        assertEquals("u2", dao.findLastUser().getUser().getUid());
        assertEquals(List.of("u2", "u1"), uids());
        // u2 has a telephone, so its stored userName is the telephone; u1 has an empty one and
        // keeps "name-u1".
        assertEquals("13800000000", column("u2", "userName"));
        assertEquals("name-u1", column("u1", "userName"));
        assertEquals("1", column("u1", "autoLogin"));
    }

    @Test
    public void rowWithoutUserIsDropped() {
        insert(user("u1", "", "p1", 2));
        SystemClock.sleep(5);
        // Written straight into the table with an empty JSON object as data and the clock moved
        // on, so this row is the newest yet holds no user.
        ContentValues values = new ContentValues();
        values.put("uid", "broken");
        values.put("data", "{}");
        values.put("isValid", 1);
        values.put("updateTime", System.currentTimeMillis());
        dbHelper.getWritableDatabase().insert("users", null, values);
        // findLastUser must give null for the unreadable newest row rather than fall back to u1,
        // while findAllUsers just skips it.
        assertNull(dao.findLastUser());
        assertEquals(List.of("u1"), uids());
    }

    @Test
    public void updateUserKeepsStoredPasswordAndMapsUserType() {
        insert(user("u1", "", "p1", 2));
        // The DAO stores a mapped userType: type 2 is stored as "1", and type 14 as "0" after the
        // update below, while the entity read back keeps the raw 14.
        assertEquals("1", column("u1", "userType"));
        // The update carries a null password; the assertions below expect the stored "p1" to be
        // kept rather than cleared.
        assertEquals(1, dao.updateUser(user("u1", "", null, 14)));
        KSUserEntity stored = dao.findLastUser().getUser();
        assertEquals("p1", stored.getPassword());
        assertEquals(Integer.valueOf(14), stored.getUserType());
        assertEquals("0", column("u1", "userType"));
    }

    @Test
    public void updateByAccountFindsTelephoneAndChangesOnlyPassword() {
        insert(user("u1", "13800000000", "old", 2));
        // No uid is set, so updateByAccount must find the row by the telephone alone and change
        // only the password, leaving the name and the userName column as they were.
        KSUserEntity byPhone = new KSUserEntity();
        byPhone.setTelephone("13800000000");
        byPhone.setPassword("new");
        assertEquals(1, dao.updateByAccount(byPhone));
        KSUserEntity stored = dao.findLastUser().getUser();
        assertEquals("new", stored.getPassword());
        assertEquals("name-u1", stored.getUserName());
        assertEquals("13800000000", column("u1", "userName"));
    }

    @Test
    public void deleteAndClearAutoLogin() {
        insert(user("u1", "", "p1", 2));
        insert(user("u2", "", "p2", 2));
        assertEquals(2, dao.clearAutoLogin());
        assertEquals("0", column("u1", "autoLogin"));
        assertEquals("0", column("u2", "autoLogin"));
        assertEquals(1, dao.deleteUser("u2"));
        assertEquals(List.of("u1"), uids());
    }

    @Test
    public void userWithoutUidIsRefused() {
        // With a null uid both calls are refused, insert with -1L and update with -1, and no row
        // is written.
        KSUserEntity noUid = user(null, "", "p", 2);
        assertEquals(-1L, dao.insertUser(noUid));
        assertEquals(-1, dao.updateUser(noUid));
        assertEquals(List.of(), uids());
    }
}
