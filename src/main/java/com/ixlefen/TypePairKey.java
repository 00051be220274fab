package com.ixlefen;

public class TypePairKey {}
