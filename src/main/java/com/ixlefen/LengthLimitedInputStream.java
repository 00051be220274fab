package com.ixlefen;

public class LengthLimitedInputStream {}
