package com.ixlefen;

public interface MainDispatcher {}
