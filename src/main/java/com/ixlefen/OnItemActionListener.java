package com.ixlefen;

public interface OnItemActionListener {}
