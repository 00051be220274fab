package com.ixlefen;

public class ConfigProvider {}
