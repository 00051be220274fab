package com.ixlefen;

public abstract class DataFilter2 {

    public abstract void write(DataResponse bb);
}
