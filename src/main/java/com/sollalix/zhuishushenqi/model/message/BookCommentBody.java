/*
 * Carries the content of a comment and the replyTo target as one request body.
 */
package com.sollalix.zhuishushenqi.model.message;

public class BookCommentBody {
    private String content;
    private String replyTo;

    public BookCommentBody(String content, String replyTo) {
        this.content = content;
        this.replyTo = replyTo;
    }
}
