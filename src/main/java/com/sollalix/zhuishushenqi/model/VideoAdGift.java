/*
 * Carries an ok flag, a RewardBean with adType, awardNum, awardTip, showWriter and type, and two
 * message fields, message and msg. getMessage reads these two fields as one value and setMessage
 * writes them as one value.
 */
package com.sollalix.zhuishushenqi.model;

public class VideoAdGift {
    private RewardBean data;
    private String message;
    private String msg;
    private boolean ok;

    public static class RewardBean {
        private String adType;
        private float awardNum;
        private String awardTip;
        private String showWriter;
        private String type;

        public String getAdType() {
            return this.adType;
        }

        public float getAwardNum() {
            return this.awardNum;
        }

        public String getAwardTip() {
            return this.awardTip;
        }

        public String getShowWriter() {
            return this.showWriter;
        }

        public String getType() {
            return this.type;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        /**
         * Takes an int and widens it into the float field, so setAwardNum(5) makes getAwardNum
         * return 5.0f.
         */
        public void setAwardNum(int awardNum) {
            this.awardNum = awardNum;
        }

        public void setAwardTip(String awardTip) {
            this.awardTip = awardTip;
        }

        public void setShowWriter(String showWriter) {
            this.showWriter = showWriter;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public RewardBean getData() {
        return this.data;
    }

    /** Falls back to {@code msg} when {@code message} is absent. */
    public String getMessage() {
        String str = this.message;
        return str == null ? this.msg : str;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(RewardBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        // Writing both fields means a later getMessage returns exactly this value, even null,
        // since the fallback to msg then yields null too.
        this.message = message;
        this.msg = message;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
