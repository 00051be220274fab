package com.ixlefen;

public class TranscoderRegistry {}
