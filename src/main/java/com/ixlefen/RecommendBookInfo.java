/*
 * Read-only accessors for a recommended book's id, cover, title, score and display texts, all as
 * strings.
 */
package com.ixlefen;

/**
 * @description Book Info3
 */
public interface RecommendBookInfo {
    public String getBookId();
    public String getBookCover();
    public String getBookTitle();
    public String getBookFriendText();
    public String getBookScore();
    public String getBriefText();
    public String getRecommendText();
}
