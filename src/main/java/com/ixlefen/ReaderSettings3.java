package com.ixlefen;

public interface ReaderSettings3 {}
