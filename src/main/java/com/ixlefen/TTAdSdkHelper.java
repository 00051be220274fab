package com.ixlefen;

public class TTAdSdkHelper {}
