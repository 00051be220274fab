package com.ixlefen;

public class ByteMatrix {}
