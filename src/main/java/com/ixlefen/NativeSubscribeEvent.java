package com.ixlefen;

public class NativeSubscribeEvent {}
