package com.ixlefen;

public class ImageModule {}
