package com.ixlefen;

public interface LogCallback {}
