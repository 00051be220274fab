package com.ixlefen;

public interface ResultInfo {}
