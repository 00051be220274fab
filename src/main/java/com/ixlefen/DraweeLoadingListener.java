package com.ixlefen;

public interface DraweeLoadingListener {}
