package com.ixlefen;

public class SignInCompleteEvent {}
