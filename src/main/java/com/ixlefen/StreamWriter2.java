package com.ixlefen;

public interface StreamWriter2 {}
