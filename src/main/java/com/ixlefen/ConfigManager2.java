package com.ixlefen;

public class ConfigManager2 {}
