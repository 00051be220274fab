package com.ixlefen;

public class MaterialColors {}
