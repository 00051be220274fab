package com.ixlefen;

public interface SdkLogger {}
