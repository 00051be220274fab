package com.ixlefen;

public interface RequestInfo {}
