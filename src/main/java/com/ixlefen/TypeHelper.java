package com.ixlefen;

public class TypeHelper {}
