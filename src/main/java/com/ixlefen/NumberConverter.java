package com.ixlefen;

public class NumberConverter {}
