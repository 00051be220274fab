package com.ixlefen;

public class StreamSourceEncoder {}
