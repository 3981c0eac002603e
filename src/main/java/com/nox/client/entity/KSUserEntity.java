/*
 * Serializable account value with plain getters and setters and no validation. UserRecord turns it
 * into the JSON kept in the users table's data column and rebuilds it from there.
 */
package com.nox.client.entity;

import java.io.Serializable;

/**
 * A signed-in account, as the channel SDK hands it over and the account store keeps it.
 */
public class KSUserEntity implements Serializable {

    /**
     * The one field UserRecord.setData requires; stored JSON without a uid yields no user at all.
     */
    private String uid;
    private String userName;
    private String password;
    private String accessToken;
    private String telephone;
    private String email;
    /**
     * Boxed so an absent type can stay null: UserRecord.setData sets it only when the JSON has a
     * userType key.
     */
    private Integer userType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
