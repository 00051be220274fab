package com.ixlefen;

public class OnChapterBuyClick {}
