package com.ixlefen;

public class RequestInterceptor {}
