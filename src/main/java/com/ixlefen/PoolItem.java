package com.ixlefen;

public interface PoolItem {}
