package com.ixlefen;

public class DrawableWrapper {}
