package com.ixlefen;

public class BookSpanInfo {}
