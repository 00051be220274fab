package com.ixlefen;

public class RequestBuilderWrapper<T> {}
