package com.ixlefen;

public interface AnimatedImageData {}
