package com.ixlefen;

public class TTDBHelper {}
