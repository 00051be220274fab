/*
 * Carries a response made of an integer ecode and a DataBean payload. The payload holds two image
 * strings, a draw time kept as plain text, a status string and a list of channel names. Every
 * member is a plain getter or setter, and nothing is parsed or checked here.
 */
package com.sollalix.zhuishushenqi.model.ttdb;

import java.util.List;

public class GlobalPushConfigBean {
    private DataBean data;
    private int ecode;

    public DataBean getData() {
        return this.data;
    }

    public int getEcode() {
        return this.ecode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public static class DataBean {
        private String advanceImage;
        /**
         * getChannel returns this same list object, so changes a caller makes to it show up in the
         * bean.
         */
        private List<String> channel;
        private String drawImage;
        /**
         * Kept as a String and never parsed in this class, so callers must convert it themselves.
         */
        private String drawTime;
        private String status;

        public String getAdvanceImage() {
            return this.advanceImage;
        }

        public List<String> getChannel() {
            return this.channel;
        }

        public String getDrawImage() {
            return this.drawImage;
        }

        public String getDrawTime() {
            return this.drawTime;
        }

        public String getStatus() {
            return this.status;
        }

        public void setAdvanceImage(String advanceImage) {
            this.advanceImage = advanceImage;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
        }

        public void setDrawImage(String drawImage) {
            this.drawImage = drawImage;
        }

        public void setDrawTime(String drawTime) {
            this.drawTime = drawTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
