package com.ixlefen;

public interface Event2 {}
