package com.ixlefen;

public class FallbackDecoder {}
