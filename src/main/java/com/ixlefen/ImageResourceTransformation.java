package com.ixlefen;

public class ImageResourceTransformation {}
