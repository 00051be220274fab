package com.ixlefen;

public class CachedFileDecoder {}
