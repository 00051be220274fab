package com.ixlefen;

/** What a FrameWriter tells when it can take more output: a DataCallback, through onReady. */
public interface FrameOutput {}
