package com.ixlefen;

public class Debug2 {}
