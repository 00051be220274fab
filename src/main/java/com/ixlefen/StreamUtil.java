package com.ixlefen;

public class StreamUtil {}
