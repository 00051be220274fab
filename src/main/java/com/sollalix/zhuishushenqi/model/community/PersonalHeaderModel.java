/*
 * Gathers what a personal home page shows: the user, a book shelf, a book list and help activity,
 * plus ok, error and an isOwnPage flag. Each section is a Serializable nested class holding a
 * total beside its data. Bookaid and BooList each carry a single data item, while BookShelf
 * carries a list of books. Shelf covers become full addresses by adding the image base in front
 * and -coverxxl after, the same rule BookShelfModel uses.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.BookCornerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人首页数据对象
 */
public class PersonalHeaderModel implements Serializable{
    public User user;
    public BookShelf bookshelf;
    public boolean isOwnPage;
    public BooList booklist;
    public Bookaid bookaid;
    public String error;
    public boolean ok;

    /**
     * Holds a single data entry, not a list, and keeps total as a string.
     */
    public static class Bookaid implements Serializable {
        public Data data;
        public String total; //我帮过忙的病友的问题数量

        public static class Data implements Serializable {
            public String block; //问题类型，answer代表帮过忙的问题，question_follow代表关注
            public String _id; //主键id
            public String content; //问题描述内容 （扩展字段）
            public String commentCount; //“帮忙条数”（扩展字段）
            public String likeCount; //大拇哥数量
            public Date updated; //最后回答时间
            public Date created; //提问时间
            public String title; //帮忙问题的标题 （扩展字段）
            public String from; //我帮忙过的人，对应的是authorId
            public String dataId; //我帮忙过/我关注的问题
            public String authorId; //病友（提问者人，创建问题贴的人）

            /**
             * 阅读量
             */
            private long readCount;

            public void setReadCount(long readCount) {
                this.readCount = readCount;
            }

            public long getReadCount() {
                return readCount;
            }

            /**
             * Calls equals on block, so this throws NullPointerException when block is null.
             */
            public boolean isFollowQuestion() {
                return block.equals("question_follow");
            }

            /**
             * Checks for the same text answer. A block with any other value makes both this and
             * isFollowQuestion false.
             */
            public boolean isAnswer() {
                return block.equals("answer");
            }
        }
    }

    /**
     * Wraps a single BookList entry with an int total, unlike the string totals in the other
     * sections.
     */
    public static class BooList implements Serializable {
        public int total;
        public BookList data;

        public static class BookList implements Serializable {
            public String _id;
            public Author author;
            public String dataId;
            public String content; //书单描述内容
            public long readCount;//阅读量
            public List<String> covers;//封面
            public String title; //书单标题

            public int commentCount; //评论数量
            public int likeCount; // 'like数量'
            public int bookCount; // '书单的总书籍数量'
            public int bookRecommend; //被推荐的书籍数量
            public boolean isLike;
        }
    }

    /**
     * books starts as an empty list; total is a separate string and nothing ties it to
     * books.size().
     */
    public static class BookShelf implements Serializable {
        public String total;
        public List<Books> books = new ArrayList<>();

        public static class Books extends BookCornerBean implements Serializable{
            public String _id;
            public String cover;
            public String title;

            /**
             * Builds the address as image base plus cover plus -coverxxl, so a null cover yields
             * the text null inside it.
             */
            @Override
            public String getFullCover() {
                return ApiService.staticsImageBase + cover + "-coverxxl";
            }
        }
    }

}
