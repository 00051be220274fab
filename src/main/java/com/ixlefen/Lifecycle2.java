package com.ixlefen;

public interface Lifecycle2 {

    void dispatchStart(Startable startable);
}
