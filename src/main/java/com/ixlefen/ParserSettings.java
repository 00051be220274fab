package com.ixlefen;

public interface ParserSettings {}
