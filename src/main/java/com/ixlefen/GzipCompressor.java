package com.ixlefen;

public class GzipCompressor {}
