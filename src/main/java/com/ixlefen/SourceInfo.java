package com.ixlefen;

public class SourceInfo {}
