package com.ixlefen;

public interface ShapeAppearanceAware {}
