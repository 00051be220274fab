package com.ixlefen;

public class UrlStreamTask {}
