/*
 * Carries a login-notice configuration: an ok flag plus a DataBean with two chapter counts,
 * freeChapterCount and showLoginChapterCount. Both counts default to 0. getData returns null when
 * no data was set, so callers reading the counts must check it first.
 */
package com.sollalix.zhuishushenqi.model;

public class LoginNoticeConfigBean {
    private DataBean data;
    private boolean ok;

    public static class DataBean {
        private int freeChapterCount;
        private int showLoginChapterCount;

        public int getFreeChapterCount() {
            return this.freeChapterCount;
        }

        public int getShowLoginChapterCount() {
            return this.showLoginChapterCount;
        }

        public void setFreeChapterCount(int freeChapterCount) {
            this.freeChapterCount = freeChapterCount;
        }

        public void setShowLoginChapterCount(int showLoginChapterCount) {
            this.showLoginChapterCount = showLoginChapterCount;
        }
    }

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
}
