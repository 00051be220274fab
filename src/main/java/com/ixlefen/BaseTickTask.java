package com.ixlefen;

public abstract class BaseTickTask {

    public abstract void runTick();
}
