package com.ixlefen;

public interface FrameOutput {}
