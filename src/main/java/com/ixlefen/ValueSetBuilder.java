package com.ixlefen;

public class ValueSetBuilder {}
