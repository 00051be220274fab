package com.ixlefen;

/** The add-answer screen's presenter as the activity component provides it. */
public class AddAnswerPresenter extends BookHelpPresenter {
}
