/*
 * Holds one configuration response: an ok flag plus a video task config and a video gift config,
 * each a nested plain object. The task config carries the flags canClick, canShow and status with
 * title and description text. The gift config carries an ad type, a daily limit, a remaining
 * count, tip settings and an award object with an amount, tip text and type. No method checks or
 * combines values, and the nested objects stay null until set.
 */
package com.sollalix.zhuishushenqi.model;

public class StimulateoConfig {
    private boolean ok;
    private VideoGiftConfigBean videoGiftConfig;
    private VideoTaskConfigBean videoTaskConfig;

    public VideoGiftConfigBean getVideoGiftConfig() {
        return this.videoGiftConfig;
    }

    public VideoTaskConfigBean getVideoTaskConfig() {
        return this.videoTaskConfig;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setVideoGiftConfig(VideoGiftConfigBean videoGiftConfig) {
        this.videoGiftConfig = videoGiftConfig;
    }

    public void setVideoTaskConfig(VideoTaskConfigBean videoTaskConfig) {
        this.videoTaskConfig = videoTaskConfig;
    }

    /**
     * All three booleans default to false, so isCanShow and isCanClick return false on an object
     * never filled in.
     */
    public static class VideoTaskConfigBean {
        private boolean canClick;
        private boolean canShow;
        private String desc;
        private boolean status;
        private String title;

        public String getDesc() {
            return this.desc;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isCanClick() {
            return this.canClick;
        }

        public boolean isCanShow() {
            return this.canShow;
        }

        public boolean isStatus() {
            return this.status;
        }

        public void setCanClick(boolean canClick) {
            this.canClick = canClick;
        }

        public void setCanShow(boolean canShow) {
            this.canShow = canShow;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class VideoGiftConfigBean {
        /**
         * Named _id with get_id here, whereas the parallel gift bean in StimulateoConfigBean uses
         * id with getId; the two are distinct classes and are not interchangeable.
         */
        private String _id;
        private String adType;
        private AwardBean award;
        /**
         * Stored as given; nothing here compares it with leftAcviveNum, so this class does not
         * keep the two counts consistent.
         */
        private int dayLimit;
        /**
         * Read and written only through getLeftNum and setLeftNum, whose names differ from the
         * field's.
         */
        private int leftAcviveNum;
        private boolean isTip;
        private String showWriter;
        private boolean status;
        private String tipText;

        public static class AwardBean {
            /**
             * Stored as a float while setAwardNum takes an int; the widening is exact for
             * magnitudes up to 16,777,216 and may round above that, so 16,777,217 is stored as
             * 16,777,216.
             */
            private float awardNum;
            private String awardTip;
            private String type;

            public float getAwardNum() {
                return this.awardNum;
            }

            public String getAwardTip() {
                return this.awardTip;
            }

            public String getType() {
                return this.type;
            }

            public void setAwardNum(int awardNum) {
                this.awardNum = awardNum;
            }

            public void setAwardTip(String awardTip) {
                this.awardTip = awardTip;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public String getAdType() {
            return this.adType;
        }

        public AwardBean getAward() {
            return this.award;
        }

        public int getDayLimit() {
            return this.dayLimit;
        }

        public int getLeftNum() {
            return this.leftAcviveNum;
        }

        public String getShowWriter() {
            return this.showWriter;
        }

        public String getTipText() {
            return this.tipText;
        }

        public String get_id() {
            return this._id;
        }

        /**
         * Because the boolean itself is named isTip, its accessors are isIsTip and setIsTip.
         */
        public boolean isIsTip() {
            return this.isTip;
        }

        public boolean isStatus() {
            return this.status;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAward(AwardBean award) {
            this.award = award;
        }

        public void setDayLimit(int dayLimit) {
            this.dayLimit = dayLimit;
        }

        public void setIsTip(boolean isTip) {
            this.isTip = isTip;
        }

        public void setLeftNum(int leftAcviveNum) {
            this.leftAcviveNum = leftAcviveNum;
        }

        public void setShowWriter(String showWriter) {
            this.showWriter = showWriter;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
