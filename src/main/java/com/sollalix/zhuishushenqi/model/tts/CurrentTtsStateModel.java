/*
 * Holds a text-to-speech status reply: an ok flag plus a StateBean with free and available flags,
 * a free-text label and an expiry time in whole seconds. getExpire turns that expiry into a day
 * string; the rest are plain accessors. Both classes implement Serializable.
 */
package com.sollalix.zhuishushenqi.model.tts;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CurrentTtsStateModel implements Serializable {
    private StateBean state;
    private boolean ok;

    public StateBean getState() {
        return this.state;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean implements Serializable {
        private boolean isFree;
        private String freeText;
        private boolean available;
        /**
         * Counted in seconds, since getExpire multiplies it by 1000 before treating it as epoch
         * milliseconds.
         */
        private int voiceExpire;

        /**
         * Multiplying by 1000L widens the value to long first, so values above about 2,147,483
         * seconds do not overflow int. The result is formatted as year-month-day in the device's
         * default time zone.
         */
        public String getExpire() {
            try {
                // 该函数为时间格式化
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                        Long.valueOf(getVoiceExpire() * 1000L));
            } catch (Exception e) {
                // Any formatting failure is printed, and the method then falls through to return
                // an empty string instead of throwing.
                e.printStackTrace();
            }
            return "";
        }

        public String getFreeText() {
            return this.freeText;
        }

        public int getVoiceExpire() {
            return this.voiceExpire;
        }

        public boolean isAvailable() {
            return this.available;
        }

        public boolean isIsFree() {
            return this.isFree;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setFreeText(String freeText) {
            this.freeText = freeText;
        }

        public void setIsFree(boolean isFree) {
            this.isFree = isFree;
        }

        public void setVoiceExpire(int voiceExpire) {
            this.voiceExpire = voiceExpire;
        }
    }
}
