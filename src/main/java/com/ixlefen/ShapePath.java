package com.ixlefen;

public interface ShapePath {}
