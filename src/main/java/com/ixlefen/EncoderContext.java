package com.ixlefen;

public class EncoderContext {}
