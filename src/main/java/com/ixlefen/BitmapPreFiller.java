package com.ixlefen;

public class BitmapPreFiller {}
