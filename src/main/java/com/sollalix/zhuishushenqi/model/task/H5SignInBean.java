/*
 * Holds the data for a sign-in dialog shown from a web page. dialogInfo carries the reward and
 * check-in details. Two JSCallback fields each pair a callback string with a Param event. Info
 * keeps a list of DateLog entries, each with a day number, a sign flag and a RewardInfo, plus a
 * separate RewardInfo for tomorrowReward.
 */
package com.sollalix.zhuishushenqi.model.task;

import java.util.List;

public class H5SignInBean {
    public Info dialogInfo;
    /**
     * The four position constants take the distinct values 1 through 4, so a position value
     * matches at most one of them.
     */
    public static final int POSITION_BOOKSHELF = 3;
    public static final int POSITION_READER_TASK = 4;
    public static final int POSTION_SIGNIN = 1;
    public static final int POSTION_GOLDBALL = 2;
    public JSCallback dialogClose;
    public JSCallback videoSDK;

    public static class DateLog {
        public boolean isSign;
        public String type;
        public int day;
        public RewardInfo rewardInfo;

        public DateLog(boolean isSign, String type, int day, RewardInfo rewardInfo) {
            this.isSign = isSign;
            this.type = type;
            this.day = day;
            this.rewardInfo = rewardInfo;
        }
    }

    public static class Info {
        public String bookId;
        public int stayTime;
        public int coinNum;
        public int vipDay;
        public String signinReward;
        public String rewardPic;
        public String rateBtnContent;
        public int conDays;
        public RewardInfo tomorrowReward;
        public List<DateLog> dateLog;
        /**
         * Starts at 1, so an Info that never has it set reports 1 rather than the int default of
         * 0.
         */
        public int source = 1;
        public String clickSource1;
        public String clickSource2;
        public String clickSource3;
        public String userBalance;
        /**
         * Starts at -1 instead of 0, so it differs from every zero-based index until it is set.
         */
        public int chapterIndex = -1;
    }

    public static class JSCallback {
        public String callback;
        public Param param;

        public static class Param {
            public String event;
        }
    }

    public static class RewardInfo {
        /**
         * gold and vip are longs, so amounts beyond the int range fit.
         */
        public long gold;
        public long vip;

        public RewardInfo(long gold, long vip) {
            this.gold = gold;
            this.vip = vip;
        }
    }
}
