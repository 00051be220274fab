package com.ixlefen;

public class BaseStreamLoader<T> {}
