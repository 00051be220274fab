package com.ixlefen;

public class RandomUtil {}
