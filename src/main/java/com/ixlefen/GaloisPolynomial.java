package com.ixlefen;

public class GaloisPolynomial {}
