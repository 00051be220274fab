package com.ixlefen;

public interface EventListener2 {

    void onEvent(Event2 event);
}
