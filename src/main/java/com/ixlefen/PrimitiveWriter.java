package com.ixlefen;

public class PrimitiveWriter {}
