package com.ixlefen;

public interface TabView {}
