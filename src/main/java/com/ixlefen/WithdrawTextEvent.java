package com.ixlefen;

public class WithdrawTextEvent {}
