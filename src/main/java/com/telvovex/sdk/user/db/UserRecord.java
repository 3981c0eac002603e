/*
 * One users-table row on its way to or from BaseDao. Column values are set one by one. The account
 * lives either as the raw data string or as a parsed KSUserEntity. setData parses the string into
 * a user and setUser replaces it. toContentValues writes the user as fresh JSON when there is one,
 * and otherwise the raw string, so the order of these calls decides what lands in the data column.
 */
package com.telvovex.sdk.user.db;

import android.content.ContentValues;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.db.BaseDao;
import com.telvovex.sdk.utils.LogUtil;
import com.nox.client.entity.KSUserEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户表的一行。data 列保存用户的 JSON
 */
public final class UserRecord implements BaseDao.Record {

    private final SdkContext sdkContext;
    private String uid;
    private String userName;
    private String phoneNumber;
    private String data;
    private int userType;
    private int autoLogin;
    private long updateTime;
    private int valid;
    /**
     * Parsed or given account; when set it wins over the data string on save.
     */
    private KSUserEntity user;

    public UserRecord(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public KSUserEntity getUser() {
        return user;
    }

    /**
     * 保存时 data 列由该用户生成
     */
    public void setUser(KSUserEntity user) {
        this.user = user;
    }

    /**
     * True after setUser with a non-null user, or after setData found a uid.
     */
    public boolean hasUser() {
        return user != null;
    }

    /**
     * 解析 data 列；为空或不含用户（无 uid）时 user 为 null
     */
    public void setData(String data) {
        this.data = data;
        // Cleared first so a user from an earlier call never outlives new data; this also means
        // setData after setUser drops that user.
        this.user = null;
        // Null or empty data leaves user null, and the string is written back unchanged on save.
        if (data == null || "".equals(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            // JSON without a uid counts as no user, but the string itself is still kept and saved
            // as is.
            if (!json.has("uid")) {
                return;
            }
            KSUserEntity parsed = new KSUserEntity();
            parsed.setUid(json.getString("uid"));
            // optString with a null fallback gives null for a missing key. This matches toJson,
            // which leaves null fields out.
            parsed.setUserName(json.optString("userName", null));
            parsed.setPassword(json.optString("password", null));
            parsed.setAccessToken(json.optString("accessToken", null));
            parsed.setTelephone(json.optString("telephone", null));
            parsed.setEmail(json.optString("email", null));
            // getInt runs only when the key exists, so a missing userType stays null instead of
            // becoming 0.
            parsed.setUserType(json.has("userType") ? json.getInt("userType") : null);
            this.user = parsed;
        } catch (JSONException e) {
            // Malformed JSON is logged and leaves user null while data keeps the text. user is
            // assigned only after a full parse, so a half-read entity is never kept.
            LogUtil.error("user_db", e.toString());
        }
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("userName", userName);
        values.put("phoneNumber", phoneNumber);
        // Example: after setData("{\"uid\":\"u1\"}") a user exists, so the column is rebuilt by
        // toJson. After setData("[]") parsing throws, user is null, and "[]" is saved as given.
        values.put("data", user == null ? data : toJson(user));
        // The record's own userType, autoLogin and valid ints go into their columns whether or not
        // a user is set; any left unset are 0.
        values.put("userType", userType);
        values.put("autoLogin", autoLogin);
        values.put("updateTime", updateTime);
        values.put("isValid", valid);
        return values;
    }

    /**
     * JSONObject.put with a null value removes the key, so null fields are simply absent from the
     * JSON.
     */
    private static String toJson(KSUserEntity user) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", user.getUid());
            json.put("userName", user.getUserName());
            json.put("password", user.getPassword());
            json.put("accessToken", user.getAccessToken());
            json.put("telephone", user.getTelephone());
            json.put("email", user.getEmail());
            json.put("userType", user.getUserType());
        } catch (JSONException e) {
            // If a put fails, the JSON built up to that point is still returned.
            LogUtil.error("user_db", e.toString());
        }
        return json.toString();
    }
}
