package com.ixlefen;

public interface ViewPropertyAnimatorHelper {}
