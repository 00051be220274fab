package com.ixlefen;

public class GifResourceEncoder {}
