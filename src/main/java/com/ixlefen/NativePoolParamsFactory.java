package com.ixlefen;

public class NativePoolParamsFactory {}
