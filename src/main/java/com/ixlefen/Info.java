package com.ixlefen;

public interface Info {}
