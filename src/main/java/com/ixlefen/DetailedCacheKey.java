package com.ixlefen;

public class DetailedCacheKey {}
