package com.ixlefen;

public class ReaderImpl {}
