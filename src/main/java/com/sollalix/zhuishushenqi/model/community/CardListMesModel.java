/*
 * Carries one block description and its attached book, alongside an ok flag and error text. The
 * nested Block and Book types are also Serializable, so the whole tree can be serialized together.
 */
package com.sollalix.zhuishushenqi.model.community;

import java.io.Serializable;

public class CardListMesModel implements Serializable {

    public boolean ok;
    public Block block;
    public String error;

    /**
     * Mixed types: count and fans are strings, while latelyFollower, retentionRatio and the lv
     * levels are ints.
     */
    public static class Block implements Serializable {

        public Book book;
        public String title;
        public String block;
        public String count;
        public int latelyFollower;
        public int retentionRatio;
        public String icon;
        public String cover;
        public String fans;
        public String bgicon;
        public String background;
        public int lv;
        public int shortReviewLv;
        public int reviewLv;
    }

    /**
     * chaptersCount is a string here, not a number.
     */
    public static class Book implements Serializable {
        public String _id;
        public String title;
        public String author;
        public String shortIntro;
        public String cover;
        public String majorCate;
        public String chaptersCount;
        public String lastChapter;
    }
}
