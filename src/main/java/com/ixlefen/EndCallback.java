package com.ixlefen;

public interface EndCallback {

    void onError(Exception ex);
}
