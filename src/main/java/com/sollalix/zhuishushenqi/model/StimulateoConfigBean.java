/*
 * Holds a configuration response like StimulateoConfig, except that the video gift config is an
 * array of entries, each keyed by an id field, and a public LIMIT constant of 5 is declared. The
 * task config carries show and click flags with text, and each gift entry carries an ad type, a
 * daily limit, a remaining count, tip settings and a nested award. Values pass straight through
 * getters and setters with no checks.
 */
package com.sollalix.zhuishushenqi.model;

public class StimulateoConfigBean {
    public static final int LIMIT = 5;
    private boolean ok;
    /**
     * May be null or empty; getVideoGiftConfig returns this same array, so writing into it changes
     * the bean.
     */
    private VideoGiftConfigBean[] videoGiftConfig;
    private VideoTaskConfigBean videoTaskConfig;

    /**
     * The booleans default to false, so isCanShow, isCanClick and isStatus all return false until
     * set.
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
        private String adType;
        private AwardBean award;
        private int dayLimit;
        private String id;
        /**
         * Read and written only through getLeftNum and setLeftNum, whose names differ from the
         * field's.
         */
        private int leftAcviveNum;
        /**
         * Because the boolean is named isTip, its accessors are isIsTip and setIsTip.
         */
        private boolean isTip;
        private String showWriter;
        private boolean status;
        private String tipText;

        public static class AwardBean {
            /**
             * Kept as a float although the setter takes an int.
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

            /**
             * The int widens to float exactly for magnitudes up to 16,777,216; above that it may
             * round, so 16,777,217 is stored as 16,777,216.
             */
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

        public String getId() {
            return this.id;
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

        public void setId(String id) {
            this.id = id;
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
    }

    public VideoGiftConfigBean[] getVideoGiftConfig() {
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

    public void setVideoGiftConfig(VideoGiftConfigBean[] videoGiftConfig) {
        this.videoGiftConfig = videoGiftConfig;
    }

    public void setVideoTaskConfig(VideoTaskConfigBean videoTaskConfig) {
        this.videoTaskConfig = videoTaskConfig;
    }
}
