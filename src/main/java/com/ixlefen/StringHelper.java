package com.ixlefen;

public class StringHelper {}
