package com.ixlefen;

public interface Ticker {}
