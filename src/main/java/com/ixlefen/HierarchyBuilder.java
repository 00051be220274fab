package com.ixlefen;

public interface HierarchyBuilder {}
