package com.ixlefen;

public interface AudioBookExitEvent {}
