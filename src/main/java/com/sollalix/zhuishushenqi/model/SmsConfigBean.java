/*
 * Wraps a response holding an ok flag, a code string and a nested config with a total and an array
 * of type strings; both levels provide toString for logging.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Arrays;

public class SmsConfigBean {
    private String code;
    private ConfigBean data;
    private boolean ok;

    public String getCode() {
        return this.code;
    }

    public ConfigBean getData() {
        return this.data;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ConfigBean data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * data is printed through ConfigBean.toString, or as null when unset.
     */
    public String toString() {
        return "SmsConfigBean{ok=" + this.ok + ", code='" + this.code + '\'' + ", data=" + this.data + '}';
    }

    public static class ConfigBean {
        private int total;
        private String[] type;

        public int getTotal() {
            return this.total;
        }

        /**
         * Returns the stored array itself, so edits by the caller change this object.
         */
        public String[] getType() {
            return this.type;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(String[] type) {
            this.type = type;
        }

        /**
         * Arrays.toString prints the array contents, such as [a, b], or null when type is unset,
         * instead of the array's identity hash.
         */
        public String toString() {
            return "ConfigBean{type=" + Arrays.toString(this.type) + ", total=" + this.total + '}';
        }
    }
}
