package com.ixlefen;

public interface AudioPauseEvent {}
