package com.ixlefen;

public class PostQuestionSuccessEvent {

    public PostQuestionSuccessEvent() {
        // empty constructor
    }
}
