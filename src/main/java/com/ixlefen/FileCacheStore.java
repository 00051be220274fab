package com.ixlefen;

public interface FileCacheStore {}
