package com.ixlefen;

public class HttpProxyCache {}
