package com.ixlefen;

public class UriUtil {}
