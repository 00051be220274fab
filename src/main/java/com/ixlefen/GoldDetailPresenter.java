package com.ixlefen;

/**
 * The question-list presenter under the name the fragment component gives the book-help wait
 * list and plan screens.
 */
public class GoldDetailPresenter extends BookHelpQuestionListPresenter {
}
