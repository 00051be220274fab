/*
 * Maps the message home-page response: ecode plus a Data block holding the top counters and a list
 * of message groups.
 */
package com.sollalix.zhuishushenqi.model.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageModel implements Serializable {
    public Data home;
    public String ecode;

    public static class Data implements Serializable {
        public Top top;
        /**
         * Starts as an empty list, so iterating it is safe when a response gives no list.
         */
        public List<MessageData> list = new ArrayList<>();

        public static class Top implements Serializable {
            public String like;
            public String comment;
            public String follow;
        }

        public static class MessageData implements Serializable {
            /**
             * Defaults to "0" so that a group with no count still shows a number.
             */
            public String count = "0";
            public String group;
            public String message;
            public String title;
        }
    }
}
