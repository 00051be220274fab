package com.ixlefen;

public interface DrawableTransform {}
