/*
 * Plain holder of device details as strings, each with a getter and setter and no checks.
 * DeviceUtils.getDeviceEntity fills it, and any field it could not read stays null.
 */
package com.nox.client.entity;

/**
 * The device's details that a request sends; a value the platform refuses stays null.
 */
public class KSDeviceEntity {

    /**
     * Build.MODEL as DeviceUtils fills it; deviceVersion is Build.VERSION.RELEASE.
     */
    private String model;
    private String deviceVersion;
    /**
     * The running package's versionCode and versionName; both stay null if the package lookup
     * throws.
     */
    private String versionCode;
    private String versionName;
    /**
     * Wi-Fi MAC address. imei and imsi come from TelephonyManager and stay null when a permission
     * or the telephony service is missing.
     */
    private String mac;
    private String imei;
    /**
     * Screen density in dots per inch as text, for example "480".
     */
    private String dpi;
    private String imsi;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
