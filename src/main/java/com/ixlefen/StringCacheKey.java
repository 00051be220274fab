package com.ixlefen;

public class StringCacheKey {}
