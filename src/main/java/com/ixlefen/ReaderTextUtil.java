package com.ixlefen;

public class ReaderTextUtil {}
