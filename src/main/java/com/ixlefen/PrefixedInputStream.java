package com.ixlefen;

public class PrefixedInputStream {}
