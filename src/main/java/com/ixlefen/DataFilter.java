package com.ixlefen;

public abstract class DataFilter {

    public abstract void onDataAvailable(DataEmitter emitter, DataResponse data);

    public abstract void report(Exception var1);
}
