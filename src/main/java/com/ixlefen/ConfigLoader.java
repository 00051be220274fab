package com.ixlefen;

public class ConfigLoader {}
