package com.ixlefen;

public interface TrackerCallback {}
