package com.ixlefen;

public class BaseChunk {}
