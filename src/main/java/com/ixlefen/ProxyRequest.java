package com.ixlefen;

public interface ProxyRequest {}
