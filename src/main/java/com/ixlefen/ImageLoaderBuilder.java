package com.ixlefen;

public class ImageLoaderBuilder {}
