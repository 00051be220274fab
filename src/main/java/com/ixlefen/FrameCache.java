package com.ixlefen;

public interface FrameCache {}
