package com.ixlefen;

public class HttpStreamHandler {}
