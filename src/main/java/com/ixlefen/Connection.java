package com.ixlefen;

public interface Connection {}
