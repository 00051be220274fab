package com.ixlefen;

public class FieldPolynomial {}
