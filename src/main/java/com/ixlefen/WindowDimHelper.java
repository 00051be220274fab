package com.ixlefen;

public class WindowDimHelper {}
