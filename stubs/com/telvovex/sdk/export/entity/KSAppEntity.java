package com.telvovex.sdk.export.entity;

/**
 * Stand-in for the channel SDK (NoxSDKPlatform): the app's keys.
 */
public class KSAppEntity {

    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
