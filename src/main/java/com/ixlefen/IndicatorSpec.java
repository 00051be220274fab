package com.ixlefen;

public interface IndicatorSpec {}
