package com.ixlefen;

public class PrefsUtil2 {}
