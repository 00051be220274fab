package com.ixlefen;

/** A DataRequest that can be closed, which stops its data. */
public interface DataEmitter extends DataRequest {
    void close();
}
