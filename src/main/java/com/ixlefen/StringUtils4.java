package com.ixlefen;

public class StringUtils4 {}
