package com.ixlefen;

public interface AdViewProvider {}
