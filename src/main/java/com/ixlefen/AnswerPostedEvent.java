package com.ixlefen;

/** Posted on the event bus once an answer is published; ugcExamine tells that it waits for review. */
public class AnswerPostedEvent {

    public final boolean ugcExamine;

    public AnswerPostedEvent() {
        this(false);
    }

    public AnswerPostedEvent(boolean ugcExamine) {
        this.ugcExamine = ugcExamine;
    }

    public boolean isUgcExamine() {
        return ugcExamine;
    }
}
