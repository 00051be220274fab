package com.ixlefen;

public class ConfigHelper {}
