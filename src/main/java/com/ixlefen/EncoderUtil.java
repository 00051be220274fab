package com.ixlefen;

public class EncoderUtil {}
