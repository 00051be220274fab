package com.ixlefen;

public interface BlockInfo {}
