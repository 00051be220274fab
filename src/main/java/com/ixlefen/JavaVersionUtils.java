package com.ixlefen;

public class JavaVersionUtils {}
