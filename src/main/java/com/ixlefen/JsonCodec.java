package com.ixlefen;

public class JsonCodec {}
