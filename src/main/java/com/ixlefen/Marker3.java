package com.ixlefen;

public interface Marker3 {}
