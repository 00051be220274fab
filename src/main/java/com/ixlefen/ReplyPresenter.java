package com.ixlefen;

/** The reply screen's presenter as the activity component provides it. */
public class ReplyPresenter extends CommentPresenter {
}
