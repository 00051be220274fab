package com.ixlefen;

public class ConfigCache<T> {}
