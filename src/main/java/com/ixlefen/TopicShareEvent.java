package com.ixlefen;

/** A topic was shared. */
public class TopicShareEvent {
    public String id;

    public TopicShareEvent(String id) {
        this.id = id;
    }
}
