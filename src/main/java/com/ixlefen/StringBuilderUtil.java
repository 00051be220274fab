package com.ixlefen;

public class StringBuilderUtil {}
