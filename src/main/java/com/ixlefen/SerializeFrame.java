package com.ixlefen;

public interface SerializeFrame {}
