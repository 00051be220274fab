package com.ixlefen;

public interface DataCallback2 {

    void onDataAvailable(DataRequest emitter, DataResponse bb);
}
