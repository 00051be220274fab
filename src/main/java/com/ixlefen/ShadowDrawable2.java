package com.ixlefen;

public interface ShadowDrawable2 {}
