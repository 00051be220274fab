package com.ixlefen;

public interface Player2 {}
