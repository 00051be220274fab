package com.ixlefen;

/** A stream of incoming data: hands each chunk to its data callback and tells its end callback when it ends. */
public interface DataRequest {
    void setDataCallback(DataAvailableCallback callback);

    void setEndCallback(EndCallback callback);
}
