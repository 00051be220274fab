package com.ixlefen;

public interface ProgressListener2 {}
