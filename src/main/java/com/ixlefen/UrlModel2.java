package com.ixlefen;

public class UrlModel2 {}
