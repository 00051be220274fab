package com.ixlefen;

public class BytePoolParamsResult {}
