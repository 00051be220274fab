package com.ixlefen;

public class ChapterStore {}
