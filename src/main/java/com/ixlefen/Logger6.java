package com.ixlefen;

public class Logger6 {}
