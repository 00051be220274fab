/*
 * Holds a compliance check response, made up of an ok flag and an int app version. It has plain
 * getters and setters and no other logic.
 */
package com.sollalix.zhuishushenqi.model;

public class ComplianceResult {
    private int appVersion;
    private boolean ok;

    public int getAppVersion() {
        return this.appVersion;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
