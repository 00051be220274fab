package com.ixlefen;

public class BitmapEncoder {}
