package com.ixlefen;

public interface LinearProgressIndicatorView {}
