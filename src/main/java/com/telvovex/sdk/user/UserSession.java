/*
 * Mutable holder of the current request token, null until setRequestToken is called.
 */
package com.telvovex.sdk.user;

/**
 * 当前用户会话
 */
public final class UserSession {

    private String requestToken;

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }
}
