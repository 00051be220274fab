package com.ixlefen;

public class CodewordEncoder {}
