package com.ixlefen;

public class SafeObserver {}
