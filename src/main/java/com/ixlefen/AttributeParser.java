package com.ixlefen;

public class AttributeParser {}
