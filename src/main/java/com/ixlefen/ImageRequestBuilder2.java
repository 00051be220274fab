package com.ixlefen;

public class ImageRequestBuilder2 {}
