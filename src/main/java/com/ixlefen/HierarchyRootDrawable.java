package com.ixlefen;

public class HierarchyRootDrawable {}
