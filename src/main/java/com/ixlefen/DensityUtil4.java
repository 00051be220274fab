package com.ixlefen;

public class DensityUtil4 {}
