package com.ixlefen;

public class StringBuilderFactory {}
