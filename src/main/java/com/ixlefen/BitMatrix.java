package com.ixlefen;

public class BitMatrix {}
