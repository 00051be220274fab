package com.ixlefen;

public class AppProcessStatus {}
