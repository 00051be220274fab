package com.ixlefen;

public class BaseCodec {}
