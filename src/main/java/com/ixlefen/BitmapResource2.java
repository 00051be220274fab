package com.ixlefen;

public class BitmapResource2 {}
