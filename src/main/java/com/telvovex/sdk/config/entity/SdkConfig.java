/*
 * Immutable set of the app's SDK settings, all given to the constructor and only read afterwards.
 * UserCenter keeps one, and UserLoginManager reads its appId when logging a failed request.
 */
package com.telvovex.sdk.config.entity;

/**
 * 应用在 SDK 中的配置
 */
public final class SdkConfig {

    private final String appId;
    private final String appName;
    private final String channelNum;
    private final String monitorToken;

    public SdkConfig(String appId, String appName, String channelNum, String monitorToken) {
        this.appId = appId;
        this.appName = appName;
        this.channelNum = channelNum;
        this.monitorToken = monitorToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public String getMonitorToken() {
        return monitorToken;
    }
}
