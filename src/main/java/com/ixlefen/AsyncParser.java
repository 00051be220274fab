package com.ixlefen;

/** Reads a whole request body from a data stream into a T; done is told the outcome (null error on success). */
public interface AsyncParser<T> {
    boolean isReusable();

    void parse(DataRequest emitter, EndCallback done);
}
