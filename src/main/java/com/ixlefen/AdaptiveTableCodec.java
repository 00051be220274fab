package com.ixlefen;

public class AdaptiveTableCodec {}
