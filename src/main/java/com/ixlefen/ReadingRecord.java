package com.ixlefen;

public interface ReadingRecord {}
