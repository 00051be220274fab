package com.ixlefen;

public interface DataCallback2 {

    void onAction(DataRequest request, DataResponse response);

    void onDataAvailable(DataRequest emitter, DataResponse bb);
}
