package com.ixlefen;

public interface ParentMenuBuilder {}
