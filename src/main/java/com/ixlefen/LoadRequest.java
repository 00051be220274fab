package com.ixlefen;

public interface LoadRequest {}
