package com.ixlefen;

public interface ExpandableView {}
