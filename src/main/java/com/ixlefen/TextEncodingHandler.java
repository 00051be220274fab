package com.ixlefen;

public class TextEncodingHandler {}
