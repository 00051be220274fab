package com.ixlefen;

public interface LoggingEvent {}
