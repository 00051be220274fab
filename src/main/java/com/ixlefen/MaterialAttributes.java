package com.ixlefen;

public class MaterialAttributes {}
