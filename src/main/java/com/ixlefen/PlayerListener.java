package com.ixlefen;

public interface PlayerListener {}
