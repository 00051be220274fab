package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * A vote cast by an account in a post's poll: the chosen item's index.
 */
public class VoteRecord {

    public String account_id;
    public String post_id;
    public int vote_item_index;

    public VoteRecord() {
    }

    public VoteRecord(String account_id, String post_id, int vote_item_index) {
        this.account_id = account_id;
        this.post_id = post_id;
        this.vote_item_index = vote_item_index;
    }

    public String getAccount_id() {
        return this.account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getPost_id() {
        return this.post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public int getVote_item_index() {
        return this.vote_item_index;
    }

    public void setVote_item_index(int vote_item_index) {
        this.vote_item_index = vote_item_index;
    }

}
