package com.ixlefen;

public interface AsyncParser<T> {

    boolean readsFully();

    void parse(DataEmitter emitter, EndCallback callback);

    boolean isReusable();
}
