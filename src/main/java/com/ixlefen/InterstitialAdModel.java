package com.ixlefen;

public interface InterstitialAdModel {}
