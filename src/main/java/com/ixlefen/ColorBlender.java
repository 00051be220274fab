package com.ixlefen;

public class ColorBlender {}
