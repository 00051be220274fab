/*
 * Maps a user's follow statistics: an ok flag plus a Statistic block of counts, some stored as
 * strings and some as ints.
 */
package com.sollalix.zhuishushenqi.model.mine;

import java.io.Serializable;

public class UserFollowModel implements Serializable{
    public boolean ok;
    public Statistic statistic;

    public class Statistic implements Serializable {
        public String forum;
        public String bookaid;
        public String booklist;
        public int followers;
        public int followings;
        /**
         * Returns the followers and followings counts added together, as a decimal string; for
         * example, 3 and 4 give "7". The sum uses int arithmetic, so totals above
         * Integer.MAX_VALUE wrap around to negative values.
         */
        public String getFollow(){
            try {
                return (followers+followings)+"";
            }catch (Exception ignore){}
            return "0";
        }
    }
}
