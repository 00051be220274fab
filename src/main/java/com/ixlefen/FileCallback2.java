package com.ixlefen;

public interface FileCallback2 {}
