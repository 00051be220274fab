package com.ixlefen;

public interface RequestEntry {}
