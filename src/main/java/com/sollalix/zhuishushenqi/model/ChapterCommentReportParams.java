/*
 * Holds the details of a report against a chapter comment and turns them into a JSON string with
 * Gson. Callers fill an instance through the setters and then pass it to the static initParams.
 * Gson writes each field under its own name, underscores included.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

public class ChapterCommentReportParams {
    private String blog_id;//评论ID
    private String key;//书籍key
    private String poster_id;//评论人ID
    private String poster_name;//评论人名字
    private int user_report_info;//举报信息

    public String getBlog_id() {
        return blog_id;
    }

    public String getKey() {
        return key;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public int getUser_report_info() {
        return user_report_info;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public void setUser_report_info(int user_report_info) {
        this.user_report_info = user_report_info;
    }

    /**
     * Builds a new default Gson on each call. Null string fields are left out of the JSON, but the
     * int report field is always written, as 0 if it was never set.
     */
    public static String initParams(ChapterCommentReportParams params){
        return new Gson().toJson(params);
    }
}
