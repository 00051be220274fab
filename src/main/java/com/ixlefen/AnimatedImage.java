package com.ixlefen;

public interface AnimatedImage {}
