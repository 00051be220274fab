/*
 * Holds one answer entry for a community block: author, text, creation time, question, share icon
 * and link, and read, comment and upvote counts. It implements BookCityCommunityItemDataBean, so
 * it can be handled through that type next to BookReviewBean. Nothing is parsed or checked: each
 * setter stores its argument as given, unset strings stay null and counts stay 0.
 */
package com.sollalix.zhuishushenqi.model.homebookcity.nativepage;

import com.sollalix.zhuishushenqi.model.homebookcity.AuthorBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityCommunityItemDataBean;

import java.io.Serializable;

public class BookAnswerBean implements Serializable, BookCityCommunityItemDataBean {

    /**
     * Java serialization also writes author, so a non-null AuthorBean must itself be Serializable
     * at runtime, or writing this bean throws NotSerializableException.
     */
    private static final long serialVersionUID = 5350995721285341299L;
    /**
     * content : 可爱的多款飞
     * created : 2017-01-06T11:39:51.633Z
     * 含有作者和不含作者
     * author : {"_id":"","lv":10,"gender":,"nickname":"","avatar":""}
     * _id : 586f7477ca541eba06e04fcd
     */

    private AuthorBean author;
    private int commentCount;
    private String content;
    /**
     * Kept as the raw timestamp text. The sample uses ISO-8601 with milliseconds and a Z suffix,
     * and no parsing happens in this class.
     */
    private String created;
    /**
     * Separate from _id below. Each has its own getter and setter, and setting one never changes
     * the other, so callers must know which key their data filled.
     */
    private String id;
    /**
     * Read through isIsUpvote and written through setIsUpvote, names built from the field name. It
     * defaults to false when never set.
     */
    private boolean isUpvote;
    private String question;
    private int readCount;
    private String shareIcon;
    private String shareLink;
    private String title;
    private int upvoteCount;
    private String _id;

    public AuthorBean getAuthor() {
        return author;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTitle() {
        return title;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public String get_id() {
        return _id;
    }

    public boolean isIsUpvote() {
        return isUpvote;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUpvote(boolean isUpvote) {
        this.isUpvote = isUpvote;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpvoteCount(int upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
