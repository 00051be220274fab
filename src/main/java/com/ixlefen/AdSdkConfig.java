package com.ixlefen;

public interface AdSdkConfig {}
