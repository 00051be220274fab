package com.ixlefen;

public class SystemProperties {}
