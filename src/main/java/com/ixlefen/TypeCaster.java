package com.ixlefen;

public class TypeCaster {}
