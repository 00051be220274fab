package com.ixlefen;

public class KeyedParams {}
