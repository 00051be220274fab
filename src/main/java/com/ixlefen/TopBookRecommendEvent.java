package com.ixlefen;

public interface TopBookRecommendEvent {}
