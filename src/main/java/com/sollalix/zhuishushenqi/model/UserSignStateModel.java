/*
 * Models a sign-in state reply as an ok flag and a DataBean. The DataBean holds a conDays count,
 * an init flag with initDate, an isSign flag, lastDate and a list of LogsBean entries, each
 * pairing a date with its own isSign flag. The nested classes are static, so each can be created
 * without an outer instance.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class UserSignStateModel {
    private DataBean data;
    private boolean ok;

    public DataBean getData() {
        return this.data;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class DataBean {
        private int conDays;
        private boolean init;
        /**
         * Dates are kept as raw strings; nothing here parses or checks their format.
         */
        private String initDate;
        private boolean isSign;
        private String lastDate;
        /**
         * Null until set, so callers must check before iterating; the list is stored and returned
         * by reference.
         */
        private List<LogsBean> logs;

        public int getConDays() {
            return this.conDays;
        }

        public String getInitDate() {
            return this.initDate;
        }

        public String getLastDate() {
            return this.lastDate;
        }

        public List<LogsBean> getLogs() {
            return this.logs;
        }

        public boolean isInit() {
            return this.init;
        }

        /**
         * Named isIsSign because the field itself is isSign; a JavaBean reader sees property
         * isSign here, and renaming the method would change that property name.
         */
        public boolean isIsSign() {
            return this.isSign;
        }

        public void setConDays(int conDays) {
            this.conDays = conDays;
        }

        public void setInit(boolean init) {
            this.init = init;
        }

        public void setInitDate(String initDate) {
            this.initDate = initDate;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        public static class LogsBean {
            private String date;
            private boolean isSign;

            public String getDate() {
                return this.date;
            }

            public boolean isIsSign() {
                return this.isSign;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setIsSign(boolean isSign) {
                this.isSign = isSign;
            }
        }
    }
}
