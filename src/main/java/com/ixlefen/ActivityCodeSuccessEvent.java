package com.ixlefen;

public class ActivityCodeSuccessEvent {}
