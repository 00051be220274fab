package com.ixlefen;

public class ArrayHelper {}
