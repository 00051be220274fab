package com.ixlefen;

public class ThumbnailSizeChecker {}
