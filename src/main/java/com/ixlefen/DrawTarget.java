package com.ixlefen;

public interface DrawTarget {}
