package com.ixlefen;

public class StreamUtils3 {}
