package com.ixlefen;

public interface WelfareToolbarManager {}
