package com.ixlefen;

public interface ImageSource2 {}
