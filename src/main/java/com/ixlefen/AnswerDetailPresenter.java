package com.ixlefen;

/** The answer-detail screen's presenter as the activity component provides it. */
public class AnswerDetailPresenter extends AnswerCommentPresenter {
}
