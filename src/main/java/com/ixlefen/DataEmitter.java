package com.ixlefen;

public interface DataEmitter {}
