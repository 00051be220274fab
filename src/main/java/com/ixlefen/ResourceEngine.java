package com.ixlefen;

public interface ResourceEngine {}
