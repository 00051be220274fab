package com.ixlefen;

public class CallFactoryProvider {}
