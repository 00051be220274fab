package com.ixlefen;

public class ImageLoaderHolder {}
