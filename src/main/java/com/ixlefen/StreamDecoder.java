package com.ixlefen;

public class StreamDecoder {}
