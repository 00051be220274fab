package com.ixlefen;

public class GifDrawable2 {}
