/*
 * Holds an account id and a post id. The getters turn a null field into an empty string, but the
 * public fields can also be read directly, and then a null stays null.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class PostAgreeRecord {
    public String account_id;
    public String post_id;

    public PostAgreeRecord(String account_id, String post_id) {
        this.account_id = account_id;
        this.post_id = post_id;
    }

    public PostAgreeRecord() {
    }

    public String getAccount_id() {
        return account_id == null ? "" : account_id;
    }

    public String getPost_id() {
        return post_id == null ? "" : post_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }
}
