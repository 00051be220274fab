package com.ixlefen;

public class DensityUtils4 {}
