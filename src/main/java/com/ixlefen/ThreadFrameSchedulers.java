package com.ixlefen;

public class ThreadFrameSchedulers {}
