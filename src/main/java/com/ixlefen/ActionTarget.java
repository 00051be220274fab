package com.ixlefen;

/** Receives the add and remove notifications of an ActionDispatcher. */
public interface ActionTarget {

    void onAdded(Object data);

    void onRemoved(Object data);
}
