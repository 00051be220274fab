package com.ixlefen;

public class AppInfoProvider {}
