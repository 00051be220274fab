package com.ixlefen;

/** Posted when a book help question is followed or unfollowed. */
public class FollowQuestionEvent {

    public final String questionId;
    public final boolean isFollow;

    public FollowQuestionEvent(String questionId, boolean isFollow) {
        this.questionId = questionId;
        this.isFollow = isFollow;
    }
}
