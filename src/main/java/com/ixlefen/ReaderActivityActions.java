package com.ixlefen;

public class ReaderActivityActions {}
