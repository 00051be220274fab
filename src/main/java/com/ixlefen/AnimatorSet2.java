package com.ixlefen;

public class AnimatorSet2 {}
