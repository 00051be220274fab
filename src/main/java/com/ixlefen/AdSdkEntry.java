package com.ixlefen;

public class AdSdkEntry {}
