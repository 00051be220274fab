package com.ixlefen;

public interface AdContent {}
