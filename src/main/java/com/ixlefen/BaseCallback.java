package com.ixlefen;

public interface BaseCallback {}
