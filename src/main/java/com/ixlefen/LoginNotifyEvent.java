package com.ixlefen;

public interface LoginNotifyEvent {}
