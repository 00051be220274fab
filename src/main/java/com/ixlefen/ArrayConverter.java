package com.ixlefen;

public class ArrayConverter {}
