package com.ixlefen;

public interface DataAvailableCallback {

    void onDataAvailable(DataRequest emitter, DataResponse bb);
}
