package com.ixlefen;

public class Preconditions4 {}
