/*
 * Models a popup list response: an error code, a message and a data wrapper whose results list
 * holds popup entries with cover, target, time window and trigger settings. Callers read the list
 * through getData, which hides the wrapper and returns null when it is absent, and test success
 * with isOk, which checks the code rather than a stored flag. All three classes implement
 * Serializable with fixed serialVersionUID values, so serialized forms stay compatible as long as
 * the fields keep their shape.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

public class SpecialPopupModel implements Serializable {
    private static final long serialVersionUID = 6114377238228880771L;
    private Data data;
    private int ecode;
    private String message;

    public static class Data implements Serializable {
        private static final long serialVersionUID = 6133205471830406152L;
        /**
         * Public field read directly by getData; it may be null even when the wrapper itself
         * exists.
         */
        public List<SpecialPopupData> results;

        /**
         * Private constructor, so code outside SpecialPopupModel cannot create a Data instance
         * with new.
         */
        private Data() {}
    }

    public static class SpecialPopupData implements Serializable {
        public static final String TRIGGER_TYPE_COOPEN = "coopen";
        public static final String TRIGGER_TYPE_DATERANGE = "dateRange";
        private static final long serialVersionUID = 8038568287294280067L;
        private String _id;
        private String cover;
        private String endTime;
        private String name;
        private String startTime;
        private int status;
        private String style;
        private String target;
        private String targetType;
        private String triggerApp;
        private String triggerEndTime;
        /**
         * triggerLimit and status are ints defaulting to 0, while every time value is kept as a
         * String with no parsing here.
         */
        private int triggerLimit;
        private List<String> triggerPlatform;
        private String triggerStartTime;
        private String triggerType;
        private String triggerUserGroup;

        public String getCover() {
            return this.cover;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public String getName() {
            return this.name;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public int getStatus() {
            return this.status;
        }

        public String getStyle() {
            return this.style;
        }

        public String getTarget() {
            return this.target;
        }

        public String getTargetType() {
            return this.targetType;
        }

        public String getTriggerApp() {
            return this.triggerApp;
        }

        public String getTriggerEndTime() {
            return this.triggerEndTime;
        }

        public int getTriggerLimit() {
            return this.triggerLimit;
        }

        public List<String> getTriggerPlatform() {
            return this.triggerPlatform;
        }

        public String getTriggerStartTime() {
            return this.triggerStartTime;
        }

        public String getTriggerType() {
            return this.triggerType;
        }

        public String getTriggerUserGroup() {
            return this.triggerUserGroup;
        }

        public String get_id() {
            return this._id;
        }

        /**
         * The only setter, so style is the one entry field that this class's own methods let a
         * caller change after creation.
         */
        public void setStyle(String style) {
            this.style = style;
        }

        /**
         * Prints every field including style; unset strings show as 'null'.
         */
        public String toString() {
            return "SpecialPopupData{_id='" + this._id + '\'' + ", name='" + this.name + '\'' + ", status=" + this.status + ", cover='" + this.cover + '\'' + ", targetType='" + this.targetType + '\'' + ", target='" + this.target + '\'' + ", endTime='" + this.endTime + '\'' + ", startTime='" + this.startTime + '\'' + ", triggerPlatform=" + this.triggerPlatform + ", triggerLimit=" + this.triggerLimit + ", triggerUserGroup='" + this.triggerUserGroup + '\'' + ", triggerApp='" + this.triggerApp + '\'' + ", triggerStartTime='" + this.triggerStartTime + '\'' + ", triggerEndTime='" + this.triggerEndTime + '\'' + ", triggerType='" + this.triggerType + '\'' + ", style='" + this.style + '\'' + '}';
        }
    }

    /**
     * Returns null when data is null, and otherwise the results list itself, which can also be
     * null; callers must check for null, not only for an empty list.
     */
    public List<SpecialPopupData> getData() {
        if (this.data != null) {
            return this.data.results;
        }
        return null;
    }

    /**
     * Success means ecode is exactly 0; the int defaults to 0, so an object whose ecode was never
     * assigned also reports success, and message is not consulted.
     */
    public boolean isOk() {
        return this.ecode == 0;
    }
}
