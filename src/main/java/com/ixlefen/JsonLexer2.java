package com.ixlefen;

public interface JsonLexer2 {}
