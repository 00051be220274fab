package com.ixlefen;

public class ImageSourceBitmapProvider {}
