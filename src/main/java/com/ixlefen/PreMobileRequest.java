package com.ixlefen;

public class PreMobileRequest {}
