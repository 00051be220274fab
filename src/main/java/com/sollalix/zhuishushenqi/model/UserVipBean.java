/*
 * Wraps an ok flag and an InfoBean holding disCount, vipExp, vipLv, vipLvNextExp, vipGradeRuleUrl
 * and vipUpGradeProgress. InfoBean is static and is reached only through getInfo, which returns
 * null until setInfo runs.
 */
package com.sollalix.zhuishushenqi.model;

public class UserVipBean {
    private InfoBean info;
    private boolean ok;

    public static class InfoBean {
        /**
         * Held as a double while the other numbers are int, so fractional values survive; when
         * unset it reads 0.0.
         */
        private double disCount;
        private int vipExp;
        private String vipGradeRuleUrl;
        private int vipLv;
        private int vipLvNextExp;
        /**
         * Kept as a string, so any progress figure must be parsed by the caller rather than read
         * as a number.
         */
        private String vipUpGradeProgress;

        public double getDisCount() {
            return this.disCount;
        }

        public int getVipExp() {
            return this.vipExp;
        }

        public String getVipGradeRuleUrl() {
            return this.vipGradeRuleUrl;
        }

        public int getVipLv() {
            return this.vipLv;
        }

        public int getVipLvNextExp() {
            return this.vipLvNextExp;
        }

        public String getVipUpGradeProgress() {
            return this.vipUpGradeProgress;
        }

        public void setDisCount(double disCount) {
            this.disCount = disCount;
        }

        public void setVipExp(int vipExp) {
            this.vipExp = vipExp;
        }

        public void setVipGradeRuleUrl(String vipGradeRuleUrl) {
            this.vipGradeRuleUrl = vipGradeRuleUrl;
        }

        public void setVipLv(int vipLv) {
            this.vipLv = vipLv;
        }

        public void setVipLvNextExp(int vipLvNextExp) {
            this.vipLvNextExp = vipLvNextExp;
        }

        public void setVipUpGradeProgress(String vipUpGradeProgress) {
            this.vipUpGradeProgress = vipUpGradeProgress;
        }
    }

    public InfoBean getInfo() {
        return this.info;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
