/*
 * Holds a parsed raffle response: getRaffle unwraps the optional data object, and RaffleBean turns
 * its text begin and end times into epoch milliseconds through toDateMillis so matchTime can test
 * an instant against the raffle window.
 */
package com.sollalix.zhuishushenqi.model.raffle;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ActiveRaffleResult {

    public static class DataBean{
        private RaffleBean raffle;
    }

    public static class RaffleBean {
        private String _id;
        private String beginTime;
        private int coinCost;
        private String endTime;
        private String icon;
        private String name;
        private String popTitle;

        public long getBeginTimeMillis(){
            return toDateMillis(beginTime);
        }

        public int getCoinCost() {
            return coinCost;
        }

        public long getEndTimeMillis(){
            return toDateMillis(endTime);
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPopTitle() {
            return popTitle;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Both bounds are inclusive; a bound that failed to parse counts as 0, so an unparsable
         * end time makes this false for any positive now.
         */
        public boolean matchTime(long now){
            return getBeginTimeMillis() <= now && now <= getEndTimeMillis();
        }
    }

    private DataBean data;
    private String msg;
    private boolean ok;

    /**
     * Builds a new formatter on each call and reads the time in the default time zone; any
     * failure, null input included, prints the stack trace and returns 0.
     */
    public static long toDateMillis(String dateStr){
        try {
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
           return sdf.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMsg() {
        return msg;
    }

    public RaffleBean getRaffle(){
        if (data != null) {
            return data.raffle;
        }
        return null;
    }

    public boolean isOk() {
        return ok;
    }
}
