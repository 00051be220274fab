package com.ixlefen;

public class AnimationUtils2 {}
