package com.ixlefen;

public interface JsonBuffer {}
