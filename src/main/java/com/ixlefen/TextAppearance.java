package com.ixlefen;

public class TextAppearance {}
