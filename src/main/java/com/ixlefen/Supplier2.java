package com.ixlefen;

public interface Supplier2 {}
