package com.ixlefen;

public interface Renderer {}
