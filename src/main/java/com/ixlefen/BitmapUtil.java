package com.ixlefen;

public class BitmapUtil {}
