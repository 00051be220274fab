package com.ixlefen;

/** The question-detail screen's presenter as the activity component provides it. */
public class QuestionDetailPresenter extends BookHelpQuestionDetailPresenter {
}
