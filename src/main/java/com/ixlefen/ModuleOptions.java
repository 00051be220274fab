package com.ixlefen;

public interface ModuleOptions {}
