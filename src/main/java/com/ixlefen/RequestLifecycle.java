package com.ixlefen;

public interface RequestLifecycle {

    void dispatchStart(Startable startable);
}
