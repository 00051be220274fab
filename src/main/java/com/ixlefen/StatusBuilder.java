package com.ixlefen;

public interface StatusBuilder {}
