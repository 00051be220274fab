package com.ixlefen;

public class ExceptionMerger {}
