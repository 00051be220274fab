package com.ixlefen;

public interface AnimationFrameSource {}
