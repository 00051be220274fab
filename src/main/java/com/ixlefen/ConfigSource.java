package com.ixlefen;

public class ConfigSource {}
