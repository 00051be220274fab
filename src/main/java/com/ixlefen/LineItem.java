package com.ixlefen;

public interface LineItem {}
