package com.ixlefen;

public interface EvictionPolicy {}
