package com.ixlefen;

public class SignInOpenEvent {}
