package com.ixlefen;

public class ImageTransforms {}
