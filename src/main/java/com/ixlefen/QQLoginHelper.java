package com.ixlefen;

public class QQLoginHelper {}
