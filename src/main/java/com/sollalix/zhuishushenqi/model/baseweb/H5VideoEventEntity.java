/*
 * Holds a web video event's page type, jump type and code behind getters, plus a public sensors
 * string and a nested SensorBean.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

public class H5VideoEventEntity {
    private String pageType;
    private String jumpType;
    private String code;

    public String getCode() {
        return code;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getPageType() {
        return pageType;
    }

    public String sensors; // 神策数据

    public static class SensorBean {
        public String adposition;
    }
}
