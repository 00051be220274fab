package com.ixlefen;

public class ImageComponent {}
