package com.ixlefen;

public interface BaseInterceptor {}
