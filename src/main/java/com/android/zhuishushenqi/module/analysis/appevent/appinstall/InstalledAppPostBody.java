/*
 * Builds a serializable request body that pairs a list of installed-app entries with the logged-in
 * user id, a device id from Timestamps, a log time and up to eight extra values from a config map.
 * All values are captured once in the constructor, so a body reflects the account and clock at the
 * moment it was built, and the outer class has no setters. InstalledAppInfo is the per-app entry,
 * and two entries are equal when both app_id and app_name match.
 */
package com.android.zhuishushenqi.module.analysis.appevent.appinstall;

import com.ixlefen.AccountManager;
import com.ixlefen.Timestamps;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InstalledAppPostBody implements Serializable {

    private static final long serialVersionUID = -4359119441832616379L;
    private String device_imei;
    private String user_id;
    private String log_time;
    private String platform = "2";
    /**
     * Field initializers run before the constructor body, so product_line is read from Timestamps
     * each time a body is created, not once per class.
     */
    private String product_line = Timestamps.getPlatformId();
    private List<InstalledAppInfo> app_packages;
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;
    private String param6;
    private String param7;
    private String param8;

    public InstalledAppPostBody(List<InstalledAppInfo> app_packages, Map<String, String> configMaps) {
        this.app_packages = app_packages;
        // When getLoginUserId returns null, meaning no user is logged in, the user id falls back
        // to the string "-1". The id is fetched twice: once for the check and once for the value.
        this.user_id = AccountManager.getLoginUserId() == null ? "-1" : AccountManager.getLoginUserId();
        this.device_imei = Timestamps.getDeviceId();
        this.log_time = Timestamps.getCurrentTime();
        // A null map leaves param1 to param8 all null, and a map missing a key leaves that param
        // null; for example, {param1=a} sets only param1.
        if (configMaps == null) {
            return;
        }
        this.param1 = configMaps.get("param1");
        this.param2 = configMaps.get("param2");
        this.param3 = configMaps.get("param3");
        this.param4 = configMaps.get("param4");
        this.param5 = configMaps.get("param5");
        this.param6 = configMaps.get("param6");
        this.param7 = configMaps.get("param7");
        this.param8 = configMaps.get("param8");
    }

    public static class InstalledAppInfo implements Serializable {

        private static final long serialVersionUID = 2829389263429010273L;

        private String app_id;
        private String app_name;

        public InstalledAppInfo() {
        }

        public InstalledAppInfo(String app_id, String app_name) {
            this.app_id = app_id;
            this.app_name = app_name;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        /**
         * Returns the same value for every instance, which keeps it consistent with equals: any
         * two equal entries share a hash.
         */
        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // The exact class comparison means a subclass instance never equals an
            // InstalledAppInfo, even when its fields match.
            if (obj == null || InstalledAppInfo.class != obj.getClass())
                return false;

            InstalledAppInfo installedAppInfo = (InstalledAppInfo) obj;

            // The comparison is null-aware, so two entries with null app_id and equal app_name
            // count as equal.
            if (app_id != null ? !app_id.equals(installedAppInfo.app_id) : installedAppInfo.app_id != null)
                return false;
            return app_name != null ? app_name.equals(installedAppInfo.app_name) : installedAppInfo.app_name == null;
        }
    }

}
