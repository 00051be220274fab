package com.ixlefen;

public interface ProgressIndicatorBase {}
