package com.ixlefen;

/** Asks the chapter comment list to delete the user's own comment with this id. */
public class DeleteCommentEvent {
    public final String commentId;

    public DeleteCommentEvent(String commentId) {
        this.commentId = commentId;
    }
}
