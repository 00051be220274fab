package com.ixlefen;

public class ParameterizedTypeInfo {}
