package com.ixlefen;

public interface HeaderMap {}
