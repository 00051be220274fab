package com.ixlefen;

public interface BoundedDrawable {}
