package com.ixlefen;

public interface TransformAwareDrawable {}
