package com.ixlefen;

public class CancelAttentionEvent {

    public CancelAttentionEvent() {
        // empty constructor
    }
}
