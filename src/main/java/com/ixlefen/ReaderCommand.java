package com.ixlefen;

/** One step of the reader's settings: execute changes the setting, refresh redraws the controls that show it. */
public interface ReaderCommand<T> {

    void execute(T target);

    void refresh(T target);
}
