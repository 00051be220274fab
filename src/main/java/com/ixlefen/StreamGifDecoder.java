package com.ixlefen;

public class StreamGifDecoder {}
