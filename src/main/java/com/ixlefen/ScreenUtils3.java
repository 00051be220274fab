package com.ixlefen;

public class ScreenUtils3 {}
