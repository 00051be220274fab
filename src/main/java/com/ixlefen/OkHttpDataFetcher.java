package com.ixlefen;

public class OkHttpDataFetcher {}
