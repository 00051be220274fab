package com.ixlefen;

public class DrawableWrappingUtils {}
