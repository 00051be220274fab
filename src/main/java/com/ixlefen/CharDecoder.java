package com.ixlefen;

public abstract class CharDecoder {

    public abstract int getOrder(byte[] mRawData, int mRawPos);
}
