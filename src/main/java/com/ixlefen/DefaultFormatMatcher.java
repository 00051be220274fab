package com.ixlefen;

public class DefaultFormatMatcher {}
