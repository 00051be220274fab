/*
 * Describes the requesting device: string identifiers (android_id, did, imei), an int os code with
 * an os_version string, int screen width and height, and an int type. TopLineModel carries one
 * Device, and the accessors store values as given with no checks.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

public class Device {
    private String android_id;
    private String did;
    private String imei;
    /**
     * The int fields default to 0, so an unset os, type or screen size reads as 0 and looks the
     * same as an explicit 0.
     */
    private int os;
    private String os_version;
    private int screen_height;
    private int screen_width;
    private int type;

    public String getAndroid_id() {
        return this.android_id;
    }

    public String getDid() {
        return this.did;
    }

    public String getImei() {
        return this.imei;
    }

    public int getOs() {
        return this.os;
    }

    public String getOs_version() {
        return this.os_version;
    }

    public int getScreen_height() {
        return this.screen_height;
    }

    public int getScreen_width() {
        return this.screen_width;
    }

    public int getType() {
        return this.type;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setType(int type) {
        this.type = type;
    }
}
