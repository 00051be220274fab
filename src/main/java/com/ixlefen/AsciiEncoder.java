package com.ixlefen;

public class AsciiEncoder {}
