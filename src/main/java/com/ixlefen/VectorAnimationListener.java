package com.ixlefen;

public interface VectorAnimationListener {}
