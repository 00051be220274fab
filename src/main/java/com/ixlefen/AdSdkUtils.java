package com.ixlefen;

public class AdSdkUtils {}
