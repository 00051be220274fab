package com.ixlefen;

public class ByteEncoder {}
