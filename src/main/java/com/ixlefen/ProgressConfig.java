package com.ixlefen;

public interface ProgressConfig {}
