package com.ixlefen;

public class CompressUtil {}
