package com.ixlefen;

public class RecommendUgcBinder {}
