package com.ixlefen;

public class BaseField {}
