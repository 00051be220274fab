package com.ixlefen;

public class ByteBlock {}
