package com.ixlefen;

public interface ReaderPlugin {}
