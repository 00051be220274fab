package com.ixlefen;

public interface FabAnimationListener {}
