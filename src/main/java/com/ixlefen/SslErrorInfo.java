package com.ixlefen;

public interface SslErrorInfo {}
