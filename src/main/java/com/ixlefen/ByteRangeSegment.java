package com.ixlefen;

public class ByteRangeSegment {}
