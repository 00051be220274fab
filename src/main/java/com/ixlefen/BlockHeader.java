package com.ixlefen;

public abstract class BlockHeader {

    public abstract void print();
}
