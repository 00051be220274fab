package com.ixlefen;

public class ImageEncoderImpl {}
