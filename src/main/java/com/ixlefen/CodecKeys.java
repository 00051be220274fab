package com.ixlefen;

public class CodecKeys {}
