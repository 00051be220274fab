package com.ixlefen;

public interface BaseChecker {}
