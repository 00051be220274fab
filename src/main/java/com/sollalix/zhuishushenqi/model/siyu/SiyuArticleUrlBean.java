/*
 * Groups client and app details into one object: entrance, app version, channel, phone model,
 * platform, system version, token, user channel and version code. All nine fields are Strings,
 * including verCode and the version fields, so nothing is parsed, validated or defaulted here.
 * Each getter returns null until its setter has been called, and after that returns exactly what
 * was stored.
 */
package com.sollalix.zhuishushenqi.model.siyu;

public class SiyuArticleUrlBean {
    private String appEntrance;
    private String appVersion;
    private String channel;
    private String phoneModel;
    private String platform;
    private String systemVersion;
    private String token;
    /**
     * userChannel is a separate field from channel; setting one leaves the other unchanged.
     */
    private String userChannel;
    private String verCode;

    public String getAppEntrance() {
        return appEntrance;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getToken() {
        return token;
    }

    public String getUserChannel() {
        return userChannel;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setAppEntrance(String appEntrance) {
        this.appEntrance = appEntrance;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserChannel(String userChannel) {
        this.userChannel = userChannel;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
