package com.ixlefen;

public interface ParamContract {}
